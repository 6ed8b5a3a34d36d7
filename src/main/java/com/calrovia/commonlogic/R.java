package com.calrovia.commonlogic;

public final class R {
    public static final class array {
        public static final int language_list = 2131558422;
    }
    public static final class string {
        public static final int auth_failure_error = 2131230740;
        public static final int lsframework_app_name = 2131230764;
        public static final int net_connection_timed_out = 2131230765;
        public static final int net_link_out = 2131230766;
        public static final int protocol_parse_error = 2131230767;
        public static final int server_error = 2131230768;
    }
}
