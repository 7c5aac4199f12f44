/*
 * Base for requests sent with GET, a method fixed in the constructor right after the URL is
 * validated.
 */
package com.cynelin.net.request;

import com.cynelin.net.callback.ObjectCallback;
import com.cynelin.api.model.HttpMethod;

public abstract class GetRequest<L extends ObjectCallback> extends BaseRequest<L> {

    public GetRequest(String url) {
        super(url);
        setMethod(HttpMethod.GET);
    }

}
