/*
 * Builds a request-signing header value by wrapping a request's identity fields in a shared secret
 * string and passing the result to MD5Utils.encode.
 */
package com.zalvabex.jubaopen.utils;

import com.valvavo.android.answer.net.BaseRequest;

import java.util.Map;

public class SppidUtils {

    /**
     * Placed both before and after the fields, so the server must use the same value at both ends
     * to reproduce the signature.
     */
    private static final String SECRET = "YOUR_SPPID_SECRET";

    /**
     * Produces the same value as the one-argument overload below; the map does not affect the
     * result.
     */
    public static String getHeaderSppid(BaseRequest request, Map<String, String> requestMap) {
        String token = "";
        String sysname = "";
        String vn = "";
        String vc = "";
        String optime = "";
        String channel = "";
        String sppidNew = "";
        // When request is null, sppidNew stays empty and the encoder receives an empty input.
        if (request != null) {
            sysname = request.getSysname();
            token = request.getToken();
            vn = request.getVn();
            vc = String.valueOf(request.getVc());
            optime = String.valueOf(request.getOptime());
            channel = request.getChannel();
            // The fields are joined with no separators, in the fixed order sysname, token, vn, vc,
            // channel, optime; the server has to concatenate them in exactly this order for the
            // values to match.
            sppidNew = SppidUtils.SECRET + sysname + token + vn + vc + channel + optime + SppidUtils.SECRET;
        }
        return MD5Utils.encode(sppidNew);
    }

    /**
     * Same computation as the overload above, for callers that have no parameter map.
     */
    public static String getHeaderSppid(BaseRequest request) {
        String token = "";
        String sysname = "";
        String vn = "";
        String vc = "";
        String optime = "";
        String channel = "";
        String sppidNew = "";
        if (request != null) {
            sysname = request.getSysname();
            token = request.getToken();
            vn = request.getVn();
            vc = String.valueOf(request.getVc());
            optime = String.valueOf(request.getOptime());
            channel = request.getChannel();
            sppidNew = SppidUtils.SECRET + sysname + token + vn + vc + channel + optime + SppidUtils.SECRET;
        }
        return MD5Utils.encode(sppidNew);
    }
}
