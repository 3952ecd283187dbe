// Shrunk name of kotlin.NoWhenBranchMatchedException.
package a2;

public class d extends kotlin.NoWhenBranchMatchedException {
    public d() {
        super();
    }
}
