/*
 * Copies the app's string ids into library constants, so library code names Res.StringRes instead
 * of the app's R class.
 */
package com.solrovia.commonlib;

import com.reddit360.cookbook.R;

/**
 * The app's resource ids that the common library reads.
 */
public final class Res {

    /**
     * Each constant is the same int as the R.string id of the same name.
     */
    public static final class StringRes {
        public static final int mobonet_net_error = R.string.mobonet_net_error;
        public static final int mobonet_parse_error = R.string.mobonet_parse_error;
        public static final int mobonet_connect_error = R.string.mobonet_connect_error;
        public static final int mobonet_timeout_error = R.string.mobonet_timeout_error;
        public static final int mobonet_unknown_error = R.string.mobonet_unknown_error;
    }
}
