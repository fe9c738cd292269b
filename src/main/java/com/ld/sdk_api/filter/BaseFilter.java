/*
 * Holds the GL state the filters share: a full-screen quad with its texture coordinates, a shader
 * program with its attribute and uniform locations, a VBO, optional framebuffers and three plane
 * textures. Subclasses fill in the program and locations in onCreate, call createVBO, and draw
 * using these fields. onChange keeps the viewport in step with the surface size. onDestroy deletes
 * whichever handles were created and resets them, so the object can be set up again.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.utils.Logging;

import java.nio.FloatBuffer;

/**
 * 渲染过滤器基类(负责顶点和纹理坐标处理,VBO创建及GL资源释放)
 */
public class BaseFilter {
    private static final String TAG = "sdk-BaseFilter";

    /**
     * Four (x, y) corners in clip space, ordered bottom-left, bottom-right, top-left, top-right,
     * so a 4-vertex GL_TRIANGLE_STRIP covers the whole viewport.
     */
    protected static final float[] VERTEX_COORD = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Texture coordinates in the same corner order, so (0,0) maps to the bottom-left vertex and
     * (1,1) to the top-right one.
     */
    protected static final float[] TEXTURE_COORD = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    protected FloatBuffer mVertexBuffer_ = null;
    protected FloatBuffer mFragmentBuffer_ = null;

    /**
     * -1 marks a handle as not created; onDestroy checks the program and VBO handles against -1
     * before deleting them.
     */
    protected int mProgram_ = -1;
    protected int mInPosLocation_ = -1;
    protected int mInTcLocation_ = -1;
    protected int mTexMatrixLocation_ = -1;
    protected int mTextureLocation_ = -1;

    protected int mYTextureLocation_ = -1;
    protected int mUTextureLocation_ = -1;
    protected int mVTextureLocation_ = -1;
    protected int[] mI420Textures_ = null;

    protected int mVboId_ = -1;

    protected int[] mFramebuffers_ = null;
    protected int[] mFramebufferTextures_ = null;
    /**
     * Number of entries in mFramebuffers_. It starts at -1 and onDestroy leaves it at 0; only a
     * value above zero leads to a release.
     */
    protected int mFBOLen_ = -1;
    protected int mSurfaceWidth_ = 0;
    protected int mSurfaceHeight_ = 0;

    public BaseFilter() {
        // 初始化顶点坐标缓冲区
        mVertexBuffer_ = GlUtil.createFloatBuffer(VERTEX_COORD);
        // 初始化纹理坐标缓冲区
        mFragmentBuffer_ = GlUtil.createFloatBuffer(TEXTURE_COORD);
    }

    /**
     * VBO(顶点缓冲对象)创建顶点缓存
     */
    public void createVBO() {
        // The buffer holds all positions first and then all texture coordinates. Each block is 8
        // floats × 4 bytes = 32 bytes, 64 bytes in total, so the texture coordinates start at byte
        // offset 32, which is the offset the draw code passes to glVertexAttribPointer. A current
        // GL context is required.
        int[] vbo = new int[1];
        GLES20.glGenBuffers(1, vbo, 0);
        mVboId_ = vbo[0];
        // 绑定VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);
        // 分配VBO大小,不传入初始数据
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, VERTEX_COORD.length * 4 + TEXTURE_COORD.length * 4,
                null, GLES20.GL_STATIC_DRAW);
        // 为VBO设置顶点数据
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, VERTEX_COORD.length * 4, mVertexBuffer_);
        // 为VBO设置纹理坐标数据
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, VERTEX_COORD.length * 4, TEXTURE_COORD.length * 4, mFragmentBuffer_);
        // 解绑VBO,避免后续的修改破坏这里的VBO对象
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * 创建着色器程序等GL相关资源
     *
     * @param context 用于读取着色器资源的上下文
     */
    public void onCreate(Context context) {

    }

    /**
     * Surface尺寸变化时更新GL相关的配置信息
     *
     * @param surfaceWidth 当前OpenGL Surface的宽
     * @param surfaceHeight 当前OpenGL Surface的高
     */
    public void onChange(int surfaceWidth, int surfaceHeight) {
        // The viewport is reset only when the size actually changes. The stored size starts at 0,
        // so a first call with 0×0 does nothing.
        if (mSurfaceWidth_ != surfaceWidth || mSurfaceHeight_ != surfaceHeight) {
            Logging.i(TAG, "onChange surfaceWidth=" + surfaceWidth + ", surfaceHeight=" + surfaceHeight);
            // 设置输出纹理的分辨率
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
            mSurfaceWidth_ = surfaceWidth;
            mSurfaceHeight_ = surfaceHeight;
        }
    }

    /**
     * 绘制纹理
     *
     * @param sourceTexture 源纹理
     * @param mtx 纹理变换矩阵
     */
    public void  onDraw(int sourceTexture, float[] mtx) {
    }

    /**
     * 销毁相关对象
     */
    public void onDestroy() {
        // Zeroing the stored size makes the next onChange apply the viewport again, even if the
        // size is unchanged.
        mSurfaceWidth_ = 0;
        mSurfaceHeight_ = 0;
        // 删除GL程序对象
        if (mProgram_ != -1) {
            GLES20.glDeleteProgram(mProgram_);
            mProgram_ = -1;
        }

        // 删除VBO对象
        if (mVboId_ != -1) {
            int[] vbo = new int[1];
            vbo[0] = mVboId_;
            GLES20.glDeleteBuffers(1, vbo, 0);
            mVboId_ = -1;
        }

        // A release needs the length and both arrays to be set. Afterwards the length is 0, so a
        // second onDestroy skips this block.
        if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
            GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
            mFBOLen_ = 0;
            mFramebuffers_ = null;
            mFramebufferTextures_ = null;
        }

        // 释放3个纹理
        if (mI420Textures_ != null) {
            // Deletes three texture names, matching the Y, U and V textures that the subclasses
            // create.
            GLES20.glDeleteTextures(3, mI420Textures_, 0);
            mI420Textures_ = null;
        }
    }
}
