/*
 * Maps an authentication record onto a fixed layout that follows the parent block's header. The
 * layout is four 64-byte text fields (customer id, account, password, resource) and then one
 * 4-byte flags integer, 260 bytes in all, which getSize adds to the parent's size. The no-argument
 * constructor builds an empty record with its type and name set. The file constructor passes the
 * name and type to NvccfBlock. readExternal and writeExternal both handle the header through the
 * parent first and then walk the five fields in the same order.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class AuthenticationBlock extends NvccfBlock {
	// Masks
	public static final int USE_PROXY		= 0x00000001;
	public static final int LOGON_PROXY		= 0x00000002;
  
	// Fields
	public String customerId;	// Size: 64
	public String account;		// Size: 64
	public String password;		// Size: 64
	public String resource;		// Size: 64
    public int    flags;
	  
	// Functions
	public AuthenticationBlock() {
		// getSize does not depend on the field values, so size can be computed before the strings
		// are set.
		size = getSize();
		type = NDFBlock.NOBJTYPE_NVCCF_AUTHENTICATION;

		customerId	= "";
		account		= "";
		password	= "";
		resource	= "";
		flags		= 0;

	        name = "Authentication";
	}

	public AuthenticationBlock(NDFFile myFile) throws BlockNotFoundException, ClassNotFoundException, IOException
	{
		super(myFile, "Authentication", NDFBlock.NOBJTYPE_NVCCF_AUTHENTICATION);
	}
  
	public short getSize() {
		// 260 = four 64-byte strings + one 4-byte flags integer.
		return (short)(super.getSize()+260);
	}
  
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {
		byte[] buf = new byte[64];
		int len = buf.length;
		  
		super.readExternal(in);
		
		// Read Customer ID
		in.readFully(buf, 0, len);
		while (len > 0 && buf[len-1] == 0) --len;
		// Trailing zero bytes are dropped first, so "abc" stored as 3 bytes plus 61 zeros gives
		// len 3. An all-zero field gives an empty string.
		customerId = new String(buf, 0, len);
		customerId.trim();

		// Read Account
		len = buf.length;
		in.readFully(buf, 0, len);
		while (len > 0 && buf[len-1] == 0) --len;
		account = new String(buf, 0, len);
		account.trim();

		// Read Password
		len = buf.length;
		in.readFully(buf, 0, len);
		while (len > 0 && buf[len-1] == 0) --len;
		password = new String(buf, 0, len);
		password.trim();

		// Read Resource
		len = buf.length;
		in.readFully(buf, 0, len);
		while (len > 0 && buf[len-1] == 0) --len;
		resource = new String(buf, 0, len);
		resource.trim();

		// Read Flags
		flags = NSystem.btol(in.readInt());
	}
	
	public void writeExternal(NDFOutputStream out) throws IOException {
		super.writeExternal(out);
		  
		// Write Customer ID
		customerId.trim();
		out.writeBytes(customerId);
		// Padding is counted from the character count: a 5-character value is followed by 59 zero
		// bytes, giving the fixed 64, and readExternal strips those zeros again.
		int padding = 64-customerId.length();
		if (padding > 0) {
			byte[] buf = new byte[padding];
			out.write(buf);
		}

		// Write Account
		account.trim();
		out.writeBytes(account);
		padding = 64-account.length();
		if (padding > 0) {
			byte[] buf = new byte[padding];
			out.write(buf);
		}

		// Write Password
		password.trim();
		out.writeBytes(password);
		padding = 64-password.length();
		if (padding > 0) {
			byte[] buf = new byte[padding];
			out.write(buf);
		}

		// Write Resource
		resource.trim();
		out.writeBytes(resource);
		padding = 64-resource.length();
		if (padding > 0) {
			byte[] buf = new byte[padding];
			out.write(buf);
		}

		// Write Flags
		out.writeInt(NSystem.btol(flags));
	}
	  
	public String toString() {
		StringBuffer sb = new StringBuffer("AuthenticationBlock:\n");
		sb.append("  size            = "); sb.append(size);
		sb.append("\n  objType         = "); sb.append(type);
		sb.append("\n  access          = "); sb.append(access);
		sb.append("\n  validFlags      = "); sb.append(validFlags);
		sb.append("\n  account         = "); sb.append(account);
		sb.append("\n  password        = "); sb.append(password);
		sb.append("\n  resource        = "); sb.append(resource);
		sb.append("\n  flags           = "); sb.append(flags);
    
		return sb.toString();
	}
}
