/*
 * Maps internet connection settings onto a fixed 212-byte layout after the NvccfBlock header. The
 * layout is flags, a 64-byte server name, four ints (port, hidden mode, short and long timers),
 * then 64-byte user and password fields. The no-argument constructor sets the short timer to 15
 * and the long one to -1. The file constructor loads the block named "Internet". Text fields are
 * read by dropping trailing zero bytes and are written padded with zeros to 64, with readExternal
 * and writeExternal walking the fields in the same order.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class InternetBlock extends NvccfBlock {
  // Masks
  public static final int USE_PROXY		= 0x00000001;
  public static final int LOGON_PROXY		= 0x00000002;
  
  // Fields
  public int    flags;
  public String httpServer; // Size: 64
  public int    portNo;
  public int    hiddenMode;
  public int    shortMboxtTimer;
  public int    longMboxtTimer;
  public String user;       // Size: 64
  public String password;   // Size: 64
  
  // Functions
  public InternetBlock() {
    // getSize does not depend on the field values, so it is safe to call before the defaults below
    // are assigned.
    size = getSize();
    type = NDFBlock.NOBJTYPE_NVCCF_INTERNET;
    name = "Internet";

    flags           = 0;
    httpServer      = "";
    portNo          = 0;
    hiddenMode      = 0;
    shortMboxtTimer = 15;
    longMboxtTimer  = -1;
    user            = "";
    password        = "";
  }

  public InternetBlock(NDFFile f) throws BlockNotFoundException, ClassNotFoundException, IOException {
    super(f, "Internet", NDFBlock.NOBJTYPE_NVCCF_INTERNET);
  }

  public short getSize() {
    // 212 bytes: three 64-byte strings plus five 4-byte ints.
    return (short)(super.getSize()+(4+64+4+4+4+4+64+64));
  }

  public void readExternal(NDFInputStream stream) throws IOException, ClassNotFoundException {
    byte[] buf = new byte[64];
    int len = buf.length;
    
    super.readExternal(stream);
    
    // flags
    flags = NSystem.btol(stream.readInt());

    // server
    stream.readFully(buf, 0, len);
    while (len > 0 && buf[len-1] == 0) --len;
    // Trailing zeros were dropped first, so an all-zero field reads as an empty string.
    httpServer = new String(buf, 0, len);
    httpServer.trim();
    
    // Port No
    portNo          = NSystem.btol(stream.readInt());
    // Hiden Mode
    hiddenMode      = NSystem.btol(stream.readInt());
    // Short Timer
    shortMboxtTimer = NSystem.btol(stream.readInt());
    // Long Timer
    longMboxtTimer  = NSystem.btol(stream.readInt());

    // User
    len = buf.length;
    // len was reset to 64 first, because dropping the server's trailing zeros may have shrunk it.
    stream.readFully(buf, 0, len);
    while (len > 0 && buf[len-1] == 0) --len;
    user = new String(buf, 0, len);
    user.trim();
    
    // Password
    len = buf.length;
    stream.readFully(buf, 0, len);
    while (len > 0 && buf[len-1] == 0) --len;
    password = new String(buf, 0, len);
    password.trim();
  }
  
  public void writeExternal(NDFOutputStream stream) throws IOException {
    super.writeExternal(stream);
    
    stream.writeInt(NSystem.btol(flags));

    httpServer.trim();
    stream.writeBytes(httpServer);
    // The padding is counted from the character count; for example, a 4-character host gets 60
    // zero bytes to fill its 64.
    int len = 64-httpServer.length();
    if (len > 0) {
      byte[] buf = new byte[len];
      stream.write(buf);
    }

    // These four ints sit between the server and the user fields, in the same order readExternal
    // expects.
    stream.writeInt(NSystem.btol(portNo));
    stream.writeInt(NSystem.btol(hiddenMode));
    stream.writeInt(NSystem.btol(shortMboxtTimer));
    stream.writeInt(NSystem.btol(longMboxtTimer));

    user.trim();
    stream.writeBytes(user);
    len = 64-user.length();
    if (len > 0) {
      byte[] buf = new byte[len];
      stream.write(buf);
    }

    password.trim();
    stream.writeBytes(password);
     len = 64-password.length();
    if (len > 0) {
      byte[] buf = new byte[len];
      stream.write(buf);
    }
  }
  
  public String toString() {
    StringBuffer sb = new StringBuffer("InternetBlock:\n");
    sb.append("  size            = "); sb.append(size);
    sb.append("\n  type            = "); sb.append(type);
    sb.append("\n  access          = "); sb.append(access);
    sb.append("\n  validFlags      = "); sb.append(validFlags);
    sb.append("\n  flags           = "); sb.append(flags);
    sb.append("\n  httpServer      = "); sb.append(httpServer);
    sb.append("\n  portNo          = "); sb.append(portNo);
    sb.append("\n  hiddenMode      = "); sb.append(hiddenMode);
    sb.append("\n  shortMBoxtTimer = "); sb.append(shortMboxtTimer);
    sb.append("\n  longMBoxtTimer  = "); sb.append(longMboxtTimer);
    sb.append("\n  user            = "); sb.append(user);
    sb.append("\n  password        = "); sb.append(password);

    return sb.toString();
    }
}
