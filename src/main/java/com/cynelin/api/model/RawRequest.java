/*
 * Binary payload for BinaryRequestConverter; unset data sends a zero-length body.
 */
package com.cynelin.api.model;

public class RawRequest {
    private byte[] data = new byte[0];
    private  boolean encrypted = false;

    public byte[] getData() {
        return data;
    }
}
