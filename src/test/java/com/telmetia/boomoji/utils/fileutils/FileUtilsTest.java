/*
 * Covers several file helpers. These are AES encoding and decoding with the app key, lowercase hex
 * MD5 of a file, zipping and unzipping with a refusal of entries that climb out of the target,
 * recursive delete, and pinyin conversion and sorting for contacts. Every file lives under the
 * TemporaryFolder rule, which is removed after each test.
 */
package com.telmetia.boomoji.utils.fileutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.usermodel.ContactInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aesRoundTripsWithTheAppKeyAndRejectsOtherData() {
        // The non-ASCII password checks that multibyte UTF-8 text survives the round trip.
        String json = "{\"account\":\"kim@mail.example\",\"password\":\"密码 1\"}";
        String cipher = KeyAes.encode(Constant.AES256KEY, json);
        assertNotEquals(json, cipher);
        // The cipher text must be a single line, since it is carried as one JSON string value
        // elsewhere.
        assertFalse(cipher.contains("\n"));
        assertEquals(json, KeyAes.decode(Constant.AES256KEY, cipher));
        // Failures come back as "" rather than as exceptions. This holds for decoding with another
        // 32-character key, for decoding text that is not Base64, and for encoding with a key that
        // is too short.
        assertEquals("", KeyAes.decode("ANOTHER_KEY_OF_32_BYTES_00000000", cipher));
        assertEquals("", KeyAes.decode(Constant.AES256KEY, "not base64 !"));
        assertEquals("", KeyAes.encode("short", json));
    }

    @Test
    public void md5IsLowerHex() throws IOException {
        File file = tmp.newFile("a.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // This is the MD5 of the three bytes "abc": 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.getFileMD5String(file));
        try {
            // A missing file must raise IOException, not return null or an empty string.
            DigestUtils.getFileMD5String(new File(tmp.getRoot(), "missing"));
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void zipAndUnzipKeepFilesAndFolders() throws IOException {
        File profile = tmp.newFile("Character Profile.json");
        Files.write(profile.toPath(), "{\"gender\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        File dir = tmp.newFolder("pics");
        Files.write(new File(dir, "p.png").toPath(), new byte[]{1, 2, 3});
        // The "out" folder does not exist yet, so this passes only if zipFiles creates the zip's
        // parent folders.
        File zip = new File(tmp.getRoot(), "out/Character.zip");

        // The folder is stored together with its children, so p.png comes back under pics/ after
        // unzipping.
        ZipUtils.zipFiles(Arrays.asList(profile, dir), zip);
        File target = new File(tmp.getRoot(), "unzip");
        // The "unzip" target folder does not exist either and is created by upZipFile.
        ZipUtils.upZipFile(zip, target.getPath());

        assertEquals("{\"gender\":\"1\"}", new String(Files.readAllBytes(new File(target, "Character Profile.json").toPath()), StandardCharsets.UTF_8));
        assertEquals(3, new File(target, "pics/p.png").length());

        // deleteFile removes a folder that still holds files and folders, and returns true.
        assertTrue(AbFileUtil.deleteFile(target.getPath()));
        assertFalse(target.exists());
    }

    @Test
    public void unzipRefusesEntriesOutsideTheFolder() throws IOException {
        File zip = tmp.newFile("evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry name starts with "../", so unpacking it as-is would write into tmp's root,
            // the parent of "pro".
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(1);
            out.closeEntry();
        }
        try {
            ZipUtils.upZipFile(zip, new File(tmp.getRoot(), "pro").getPath());
            fail();
        } catch (IOException expected) {
        }
        // After the IOException nothing may have been written outside the target folder.
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    private static ContactInfo contact(String letters) {
        ContactInfo info = new ContactInfo();
        info.setSortLetters(letters);
        return info;
    }

    @Test
    public void contactsSortByPinyinLetterWithOthersLast() {
        // Chinese characters become toneless lowercase pinyin with no spaces, while Latin letters
        // pass through unchanged. So "Anna李" gives "Annali".
        assertEquals("zhangsan", CharacterParser.getInstance().getSelling("张三"));
        assertEquals("Annali", CharacterParser.getInstance().getSelling("Anna李"));

        List<ContactInfo> list = new ArrayList<>(Arrays.asList(contact("#"), contact("Z"), contact("A"), contact("#"), contact("L")));
        // The letters sort from A to Z and every "#" entry goes after all of them. For example, #,
        // Z, A, #, L becomes A, L, Z, #, #.
        Collections.sort(list, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (ContactInfo info : list) {
            order.append(info.getSortLetters());
        }
        assertEquals("ALZ##", order.toString());
    }
}
