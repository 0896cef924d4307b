package report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the report server (online reports, ad event reports). It sends nothing over the
 * network: it records each report it receives, in order, so that the app's reports can be read back.
 */
public final class ReportServer {
    /** One received report: its event name and its fields. */
    public static final class Report {
        public final String event;
        public final Map<String, Object> fields;

        Report(String event, Map<String, Object> fields) {
            this.event = event;
            this.fields = fields;
        }
    }

    private static final List<Report> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    private ReportServer() {
    }

    public static void receive(String event, Map<String, ?> fields) {
        RECEIVED.add(new Report(event, new LinkedHashMap<>(fields)));
    }

    public static List<Report> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }
}
