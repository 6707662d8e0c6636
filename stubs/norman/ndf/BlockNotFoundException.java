// Stand-in for the maker's norman.ndf.BlockNotFoundException: the file holds no such block.
package norman.ndf;

public class BlockNotFoundException extends Exception {
	public BlockNotFoundException () {
		super ();
	}

	public BlockNotFoundException (String name) {
		super ("Block not found: " + name);
	}
}
