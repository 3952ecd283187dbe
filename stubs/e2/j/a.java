// Shrunk name of retrofit2.Converter.Factory.
package e2.j;

import retrofit2.Converter;

public abstract class a extends Converter.Factory {
}
