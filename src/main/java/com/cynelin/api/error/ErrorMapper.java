/*
 * Maps any Throwable to an ErrorInfo holding a numeric code and a user-facing message, which is
 * mostly read from app string resources through CommonLib.appContext. HTTP errors keep their
 * status code, for example 404. ApiException keeps its own code and message. Local failures get
 * fixed negative codes: -1001 for parsing, -1002 for connection or network errors, -1003 for
 * timeouts, and -1 for anything else.
 */
package com.cynelin.api.error;

import android.net.ParseException;

import com.solrovia.commonlib.CommonLib;
import com.solrovia.commonlib.Res;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ErrorMapper {
    /**
     * A null argument matches no instanceof test and yields code -1 with the unknown-error
     * message.
     */
    public static ErrorInfo fromThrowable(Throwable e) {
        ErrorInfo errorInfo ;
        String message ;
        // For HttpException the code comes from code(), and the message is the generic network string.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorInfo = new ErrorInfo(e, httpException.code());
            message = CommonLib.appContext.getString(Res.StringRes.mobonet_net_error);
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            errorInfo = new ErrorInfo(apiException, apiException.code);
            message = apiException.message;
        } else if (e instanceof JSONException
                || e instanceof ParseException) {
            errorInfo = new ErrorInfo(e, -1001);
            message = CommonLib.appContext.getString(Res.StringRes.mobonet_parse_error);
        } else if (e instanceof ConnectException) {
            errorInfo = new ErrorInfo(e, -1002);
            message = CommonLib.appContext.getString(Res.StringRes.mobonet_connect_error);
        } else if (e instanceof SocketTimeoutException) {
            errorInfo = new ErrorInfo(e, -1003);
            message = CommonLib.appContext.getString(Res.StringRes.mobonet_timeout_error);
        } else if (e instanceof UnknownHostException|| e instanceof SocketException) {
            errorInfo = new ErrorInfo(e, -1002);
            message = CommonLib.appContext.getString(Res.StringRes.mobonet_net_error);
        } else {
            errorInfo = new ErrorInfo(e, -1);
            message = CommonLib.appContext.getString(Res.StringRes.mobonet_unknown_error);
        }
        errorInfo.message = message;
        return errorInfo;
    }

}
