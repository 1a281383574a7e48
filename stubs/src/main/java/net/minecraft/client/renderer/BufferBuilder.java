// Stand-in for Minecraft's BufferBuilder: keeps the vertices (x, y, z, u, v) given since its last begin.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    public final List<double[]> vertices = new ArrayList<>();
    private double[] vertex;

    /** begin */
    public void func_181668_a(int glMode, VertexFormat format) {
        vertices.clear();
    }

    /** pos */
    public BufferBuilder func_181662_b(double x, double y, double z) {
        vertex = new double[]{x, y, z, 0, 0};
        return this;
    }

    /** tex */
    public BufferBuilder func_187315_a(double u, double v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    /** endVertex */
    public void func_181675_d() {
        vertices.add(vertex);
    }
}
