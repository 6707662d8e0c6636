import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	File file;

	NDFFile newFile() throws IOException {
		file = new File(folder.getRoot(), "test.ndf");
		NDFFile ndf = new NDFFile(0, file.getPath());
		assertTrue(ndf.createFile(2));
		return ndf;
	}

	@Test public void settingsBlocksKeepTheirValuesAndAccessFlags() throws Exception {
		NDFFile ndf = newFile();
		ScanningBlock scanning = new ScanningBlock();
		scanning.access = NvccfBlock.ACCESS_READONLY;
		scanning.validFlags = 7;
		scanning.maxTime = 30;
		scanning.writeToFile(ndf);
		MessengerBlock messenger = new MessengerBlock();
		messenger.msgFilter[1] = MessengerBlock.ALARM;
		messenger.writeToFile(ndf);
		AuthenticationBlock authentication = new AuthenticationBlock();
		authentication.account = "admin";
		authentication.flags = AuthenticationBlock.LOGON_PROXY;
		authentication.writeToFile(ndf);

		ScanningBlock s = new ScanningBlock(ndf, "Scanning");
		assertEquals(NvccfBlock.ACCESS_READONLY, s.access);
		assertEquals(7, s.validFlags);
		assertEquals(30, s.maxTime);
		assertEquals(0x10500, s.findFlags);
		MessengerBlock m = new MessengerBlock(ndf, "Messenger");
		assertEquals(MessengerBlock.PLUGINENABLED, m.flags);
		assertEquals(MessengerBlock.ALARM, m.msgFilter[1]);
		AuthenticationBlock a = new AuthenticationBlock(ndf);
		assertEquals("admin", a.account);
		assertEquals("", a.password);
		assertEquals(AuthenticationBlock.LOGON_PROXY, a.flags);
	}

	/** The size in the block's header less the bytes the block writes. */
	static int sizeError(NDFBlock block) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		block.size = block.getSize();
		block.writeExternal(new NDFOutputStream(bytes));
		return block.size - bytes.size();
	}

	@Test public void headerSizeCountsTheBytesWritten() throws Exception {
		assertEquals(0, sizeError(new AuthenticationBlock()));
		assertEquals(0, sizeError(new UpdateBlock()));
		assertEquals(0, sizeError(new QtnBlock()));
		LanguageBlock languages = new LanguageBlock();
		languages.list = new LangEntry[] { new LangEntry("en", "English"), new LangEntry("no", "Norsk") };
		assertEquals(0, sizeError(languages));
	}

	@Test public void excludeKeepsMasksAndComments() throws Exception {
		NDFFile ndf = newFile();
		new ExcludeBlock().writeToFile(ndf);
		assertNull(new ExcludeBlock(ndf).masks);
		ExcludeBlock exclude = new ExcludeBlock();
		exclude.masks = new String[] { "*.tmp", "*.bak" };
		exclude.comments = new String[] { "temporary", "backup" };
		exclude.writeToFile(ndf);

		ExcludeBlock e = new ExcludeBlock(ndf);
		assertArrayEquals(exclude.masks, e.masks);
		assertArrayEquals(exclude.comments, e.comments);
	}

	@Test public void installationRecordsKeepTheirEntries() throws Exception {
		NDFFile ndf = newFile();
		CompEntry scanner = new CompEntry();
		scanner.name = "scanner";
		scanner.flags = ComponentBlock.NUPDFLAG_START;
		CompEntry messenger = new CompEntry();
		messenger.name = "messenger";

		InstallBlock install = new InstallBlock();
		install.language = new LangEntry("en", "English");
		install.items = 1;
		install.components = new CompEntry[] { scanner };
		install.writeToFile(ndf);
		StartBlock start = new StartBlock();
		start.items = 2;
		start.components = new CompEntry[] { scanner, messenger };
		start.writeToFile(ndf);
		ComponentBlock components = new ComponentBlock();
		components.name = "Components";
		components.items = 2;
		components.list = new CompEntry[] { scanner, messenger };
		components.writeToFile(ndf);
		LanguageBlock languages = new LanguageBlock();
		languages.name = "Languages";
		languages.list = new LangEntry[] { new LangEntry("en", "English"), new LangEntry("no", "Norsk") };
		languages.writeToFile(ndf);

		InstallBlock i = new InstallBlock(ndf);
		assertEquals("English", i.language.name);
		assertEquals("scanner", i.components[0].name);
		StartBlock s = new StartBlock(ndf);
		assertEquals(2, s.items);
		assertEquals("messenger", s.components[1].name);
		ComponentBlock c = new ComponentBlock(ndf);
		assertEquals("messenger", c.getCompName(1));
		assertEquals(ComponentBlock.NUPDFLAG_START, c.getCompFlags(0));
		LanguageBlock l = new LanguageBlock(ndf);
		assertEquals("Norsk", l.getName(1));
		assertEquals("no", l.getCode(1));
	}

	@Test public void writtenIntsAreLittleEndian() throws Exception {
		ScanningBlock scanning = new ScanningBlock();
		scanning.maxTime = 0x01020304;
		scanning.writeToFile(newFile());

		String bytes = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		assertTrue(bytes.contains("\u0004\u0003\u0002\u0001"));
	}

	@Test public void missingBlockOrOtherTypeIsNotFound() throws Exception {
		NDFFile ndf = newFile();
		try {
			new ScanningBlock(ndf, "Scanning");
			fail("block read from an empty file");
		} catch (BlockNotFoundException e) {}

		LanguageBlock languages = new LanguageBlock();
		languages.name = "Languages";
		languages.type = NDFBlock.NOBJTYPE_NUPD_COMPLIST;
		languages.list = new LangEntry[0];
		languages.writeToFile(ndf);
		try {
			new LanguageBlock(ndf);
			fail("Languages block of another type read");
		} catch (BlockNotFoundException e) {}
	}

	@Test public void negativeItemCountIsRefused() throws Exception {
		NDFFile ndf = newFile();
		InstallBlock install = new InstallBlock();
		install.language = new LangEntry();
		install.items = -1;
		install.writeToFile(ndf);
		ComponentBlock components = new ComponentBlock();
		components.name = "Components";
		components.items = -1;
		components.writeToFile(ndf);
		try {
			new InstallBlock(ndf);
			fail("negative item count read");
		} catch (IOException e) {
			assertEquals("Invalid item count: -1", e.getMessage());
		}
		try {
			new ComponentBlock(ndf);
			fail("negative item count read");
		} catch (IOException e) {
			assertEquals("Invalid item count: -1", e.getMessage());
		}
	}

	/** An Exclude block written as it stands: header size, then both list offsets and four bytes of lists. */
	void writeExclude(NDFFile ndf, final int blockSize, final int mask, final int comment) throws IOException {
		new NDFBlock("Exclude", NDFBlock.NOBJTYPE_NVCCF_EXCLUDE) {
			public void writeExternal(NDFOutputStream out) throws IOException {
				size = (short) blockSize;
				super.writeExternal(out);
				out.writeLong(0);
				out.writeInt(Integer.reverseBytes(mask));
				out.writeInt(Integer.reverseBytes(comment));
				out.writeInt(0);
			}
		}.writeToFile(ndf);
	}

	@Test public void badExcludeSizeOrOffsetsAreRefused() throws Exception {
		NDFFile ndf = newFile();
		writeExclude(ndf, 24, 2, 2);
		try {
			new ExcludeBlock(ndf);
			fail("lists at the same offset read");
		} catch (IOException e) {
			assertEquals("Invalid list offsets", e.getMessage());
		}
		writeExclude(ndf, 16, 0, 1);
		try {
			new ExcludeBlock(ndf);
			fail("block smaller than its header read");
		} catch (IOException e) {
			assertEquals("Invalid block size: 16", e.getMessage());
		}
	}

	@Test public void stringLongerThanItsFieldIsRefused() throws Exception {
		LanguageBlock languages = new LanguageBlock();
		languages.name = "Languages";
		languages.list = new LangEntry[] { new LangEntry("english", "English") };
		try {
			languages.writeToFile(newFile());
			fail("5-byte code written to a 4-byte field");
		} catch (IOException e) {
			assertEquals("String too long!", e.getMessage());
		}
	}
}
