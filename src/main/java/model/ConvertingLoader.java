package model;

import fetch.CodecAdapter;

/**
 * Loads a byte array model by converting it with its adapter.
 */
public final class ConvertingLoader implements Loader {
    public final int kind;
    public final CodecAdapter adapter;

    public ConvertingLoader(int kind, CodecAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }
}
