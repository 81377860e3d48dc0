// Stand-in for the maker's universal module: the charset push frames are encoded with.
package com.fenrorex.universal.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Constant {
    public static final Charset PUSH_ENCODE = StandardCharsets.UTF_8;

    private Constant() {
    }
}
