// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): a banner size in dp.
package size;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
