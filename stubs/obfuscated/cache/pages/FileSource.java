// Stand-in for a type of one of the libraries that only the library fragments use.
package obfuscated.cache.pages;

import java.io.File;

public interface FileSource {
    File getFile();
}
