// Stand-in for B4A's RandomAccessFile (anywheresoftware.b4a.randomaccessfile.RandomAccessFile):
// objects are stored serialized and AES-encrypted with a key made from the password.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RandomAccessFile {
    public long CurrentPosition;
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    private static Cipher cipher(int mode, String password, byte[] iv) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"), new IvParameterSpec(iv));
        return c;
    }

    /** Writes at position: the length, a random IV, then the encrypted serialized object. */
    public void WriteEncryptedObject(Object object, String password, long position) throws IOException, GeneralSecurityException {
        // Java serialization is used here, so only Serializable objects can be stored, and the
        // bytes differ from what B4A's RandomAccessFile writes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(bytes.toByteArray());
        file.seek(position);
        file.writeInt(data.length);
        file.write(iv);
        file.write(data);
        CurrentPosition = file.getFilePointer();
    }

    public Object ReadEncryptedObject(String password, long position) throws IOException, GeneralSecurityException, ClassNotFoundException {
        file.seek(position);
        byte[] data = new byte[file.readInt()];
        byte[] iv = new byte[16];
        file.readFully(iv);
        file.readFully(data);
        CurrentPosition = file.getFilePointer();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cipher(Cipher.DECRYPT_MODE, password, iv).doFinal(data)))) {
            return in.readObject();
        }
    }

    public void Close() throws IOException {
        file.close();
    }
}
