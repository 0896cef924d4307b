/*
 * Builds a signed query string for an ad slot request. Device identifiers, location and network
 * state go into JSON, which is gzip-compressed and Base64-encoded as md. A SHA-1 hash over the app
 * secret, md, a six-character random nonce and the millisecond timestamp becomes the signature.
 * The returned string carries the app key, slot id, URL-encoded md, signature, timestamp and
 * nonce, but not the secret itself.
 */
package app.sign;

import android.location.Location;
import android.util.Base64;

import com.android.sdk.lib.common.util.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

import magic.oaid.MagicOAID;

import selviria.ad.AdViewFactory;
import selviria.ad.location.LocationHelper;
import selviria.device.Device;

import org.json.JSONException;
import org.json.JSONObject;

import platform.ads.config.DebugSettings;
import app.ad.util.RandomUtil;

/**
 * 类功能描述：广告请求签名工具
 */
public class AdRequestSigner {

    // 生成带签名的请求参数
    public static String buildRequestParams(String slotId) throws IOException, JSONException {

        // 准备签名所需数据
        String imei = Device.getIMEI();
        String oaid = MagicOAID.get(AdViewFactory.app);
        String deviceId = Device.getAndroidId();
        Location location = LocationHelper.INSTANCE.getLocation();
        // Without a known location both coordinates stay 0, so the JSON always holds numeric
        // latitude and longitude fields.
        double latitude = 0, longitude = 0;
        if(location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        String nt = Device.getNetworkState();

        // 将加密参数存储到一个JsonObject中
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imei", imei);
        jsonObject.put("oaid", oaid);
        jsonObject.put("device_id", deviceId);
        jsonObject.put("api_version", "1.0.0");
        jsonObject.put("latitude", latitude);
        jsonObject.put("longitude", longitude);
        jsonObject.put("nt", nt);

        // gzip
        byte[] gzipped = gzipCompress(jsonObject.toString().getBytes());
        // base64
        String md = Base64.encodeToString(gzipped, Base64.NO_WRAP);

        System.out.println("加密后的md: " + URLEncoder.encode(md, "UTF-8"));

        // 准备签名所需数据
        String appSecret = DebugSettings.INSTANCE.getAppSecret();
        long timestamp = System.currentTimeMillis();
        String nonce = RandomUtil.randomString(6);// 长度6
        String appKey = DebugSettings.INSTANCE.getAppKey();

        // 将不加密的签名参数存储到一个string中
        String signSource = "appSecret=" + appSecret + "&md=" + md + "&nonce=" + nonce + "&timestamp=" + timestamp;

        // sha1
        String signature = CryptoUtils.HASH.sha1(signSource);

        System.out.println("签名signature: " + signature);


        return "appKey=" + appKey +
                "&adslotId=" + slotId +
                "&md=" + URLEncoder.encode(md, "UTF-8") +
                "&signature=" + signature +
                "&timestamp=" + timestamp +
                "&nonce=" + nonce;
    }

    // gzip压缩
    public static byte[] gzipCompress(byte[] data) throws IOException {
        // Null or empty input yields an empty array rather than a gzip header with no payload.
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        try(
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(bos)) {

            gzip.write(data);
            // finish writes the gzip trailer into bos before its bytes are read. Reading first
            // would return a truncated stream, because the try-with-resources close runs only
            // after the return value is computed.
            gzip.finish();

            return bos.toByteArray();
        }
    }

}
