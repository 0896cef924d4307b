/*
 * Binds the views of layout fragment_hw_main by id. inflate inflates the layout and can attach it,
 * then calls bind. bind looks up both required children and fails at once, naming the first
 * missing id, instead of leaving a field null.
 */
package com.zm.module_hw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zm.module_hw.R;

/**
 * View binding for layout {@code fragment_hw_main}, written the way the view-binding generator
 * writes it: the page container {@link #flHwMain} above the tab bar {@link #rgHwMain}.
 */
public final class FragmentHwMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHwMain;

  @NonNull
  public final RadioGroup rgHwMain;

  private FragmentHwMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHwMain,
      @NonNull RadioGroup rgHwMain) {
    this.rootView = rootView;
    this.flHwMain = flHwMain;
    this.rgHwMain = rgHwMain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterward, so root is always the layout's own root
    // view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_hw_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out, leaving id set to the first missing view for
    // the error message.
    missingId: {
      id = R.id.fl_hw_main;
      FrameLayout flHwMain = rootView.findViewById(id);
      if (flHwMain == null) {
        break missingId;
      }

      id = R.id.rg_hw_main;
      RadioGroup rgHwMain = rootView.findViewById(id);
      if (rgHwMain == null) {
        break missingId;
      }

      return new FragmentHwMainBinding((LinearLayout) rootView, flHwMain, rgHwMain);
    }
    // Full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
