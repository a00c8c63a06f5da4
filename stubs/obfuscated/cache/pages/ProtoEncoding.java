// Stand-in for a type of the protobuf runtime that only the library fragments use.
package obfuscated.cache.pages;

import java.nio.charset.Charset;

public final class ProtoEncoding {
    public static Charset charset;
}
