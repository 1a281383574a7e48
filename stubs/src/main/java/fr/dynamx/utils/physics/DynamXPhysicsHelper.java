// Stand-in for DynamX's DynamXPhysicsHelper: makes Libbulletjme rigid bodies, loading its native library once first.
package fr.dynamx.utils.physics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.jme3.bullet.collision.shapes.CollisionShape;
import com.jme3.bullet.objects.PhysicsRigidBody;
import com.jme3.math.Transform;

import fr.dynamx.api.physics.BulletShapeType;

public class DynamXPhysicsHelper {

    public static void loadNativeLibrary() {
        // Only Linux natives are picked: arm64 for aarch64 and x86_64 for any other architecture;
        // DynamX also runs on Windows and macOS.
        String arch = System.getProperty("os.arch").contains("aarch64") ? "arm64" : "x86_64";
        try (InputStream in = DynamXPhysicsHelper.class.getResourceAsStream("/native/linux/" + arch + "/libbulletjme.so")) {
            File library = File.createTempFile("libbulletjme", ".so");
            library.deleteOnExit();
            Files.copy(in, library.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(library.getAbsolutePath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static PhysicsRigidBody createRigidBody(float mass, Transform transform, CollisionShape shape, BulletShapeType<?> shapeType) {
        PhysicsRigidBody body = new PhysicsRigidBody(shape, mass);
        body.setPhysicsLocation(transform.getTranslation());
        body.setPhysicsRotation(transform.getRotation());
        body.setUserObject(shapeType);
        return body;
    }
}
