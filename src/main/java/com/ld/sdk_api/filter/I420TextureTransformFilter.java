/*
 * Renders an I420 frame offscreen and returns the color texture id of the target it drew into. The
 * Y, U and V planes are uploaded into three textures and drawn through the YUV shader into one of
 * two framebuffers. onCreate builds the program, locations and VBO. onChange recreates both
 * framebuffers at the surface size whenever that size changes, and onDraw needs both methods to
 * have run. The framebuffers and plane textures are freed by the inherited onDestroy.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

import java.nio.ByteBuffer;

/**
 * I420纹理过滤器(负责YUV数据转换成纹理)
 */
public class I420TextureTransformFilter extends BaseFilter {
    private static final String TAG = "sdk-I420TextureTransformFilter";

    /**
     * Y is uploaded at full size on unit 0, and U and V at half width and height (integer
     * division) on units 1 and 2, each as single-channel GL_LUMINANCE. The textures are created on
     * the first call and refilled on every frame.
     */
    private int[] _upLoadI420Buffer(VideoFrame.I420Buffer buffer) {
        ByteBuffer[] yuvData = new ByteBuffer[3];
        yuvData[0] = buffer.getDataY();
        yuvData[1] = buffer.getDataU();
        yuvData[2] = buffer.getDataV();

        int[] yuvStrides = new int[3];
        yuvStrides[0] = buffer.getWidth();
        yuvStrides[1] = buffer.getWidth() / 2;
        yuvStrides[2] = buffer.getWidth() / 2;

        int[] yuvHeights = new int[3];
        yuvHeights[0] = buffer.getHeight();
        yuvHeights[1] = buffer.getHeight() / 2;
        yuvHeights[2] = buffer.getHeight() / 2;

        if (mI420Textures_ == null) {
            mI420Textures_ = new int[3];
            for (int i = 0; i < 3; i++) {
                mI420Textures_[i] = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
            }
        }

        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mI420Textures_[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,
                    0,
                    GLES20.GL_LUMINANCE,
                    yuvStrides[i],
                    yuvHeights[i],
                    0,
                    GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE,
                    yuvData[i]);
        }

        // 取消绑定纹理,防止其它地方无意识的修改
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        return mI420Textures_;
    }

    /**
     * Unlike the base version, a size change also replaces the framebuffers so their textures
     * always match the viewport. Example: going from 1280×720 to 1920×1080 releases the two
     * 1280×720 targets and creates two 1920×1080 ones.
     */
    @Override
    public void onChange(int surfaceWidth, int surfaceHeight) {
        if (mSurfaceWidth_ != surfaceWidth || mSurfaceHeight_ != surfaceHeight) {
            Logging.i(TAG, "onChange surfaceWidth=" + surfaceWidth + ", surfaceHeight=" + surfaceHeight);
            // 设置输出纹理的分辨率
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);

            // Any existing targets are released first. This also sets both arrays to null, which
            // the next check needs before it will allocate again.
            if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
                GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
                mFBOLen_ = 0;
                mFramebuffers_ = null;
                mFramebufferTextures_ = null;
            }

            // 重新创建FBO
            if (mFramebuffers_ == null && mFramebufferTextures_ == null) {
                // There are always two targets, so onDraw's index must be 0 or 1.
                mFBOLen_ = 2;
                mFramebuffers_ = new int[mFBOLen_];
                mFramebufferTextures_ = new int[mFBOLen_];
                GlUtil.createFrameBuffer(surfaceWidth, surfaceHeight, mFramebuffers_, mFramebufferTextures_, mFBOLen_);
            }

            // The size is stored last, after the framebuffers exist, so later calls with the same
            // size skip all of this.
            mSurfaceWidth_ = surfaceWidth;
            mSurfaceHeight_ = surfaceHeight;
        }
    }

    @Override
    public void onCreate(Context context) {
        Logging.i(TAG, "onCreate in");
        String vertexShader = ShaderUtil.readRawTxt(context, R.raw.vertex_shader);
        String fragmentShader = ShaderUtil.readRawTxt(context, R.raw.fragment_shader_yuv);
        mProgram_ = ShaderUtil.createProgram(vertexShader, fragmentShader);

        // 获取着色器属性变量地址(属性名必须和着色程序中的变量名一样)
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");
        mYTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "y_tex");
        mUTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "u_tex");
        mVTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "v_tex");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");

        createVBO();
        Logging.i(TAG, "onCreate out");
    }

    /**
     * Draws into target index and returns its texture; the other target keeps whatever was last
     * drawn into it. If onChange has not created the framebuffers, this throws
     * NullPointerException; an index outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    public int onDraw(int index, VideoFrame.I420Buffer buffer, float[] mtx) {
        // The target is bound before clearing so that the clear and the draw write into its
        // texture. The viewport set in onChange is context state, so it applies here. The clear
        // alpha is 1, giving an opaque black background.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffers_[index]);
        // 黑色背景
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // 使用清除缓冲区
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        // 激活当前程序
        GLES20.glUseProgram(mProgram_);
        // 绑定VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);
        // 启用顶点属性（默认是禁用的）
        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        // 顶点格式 2坐标分量，类型是float，不需要归一化(即GLES20.GL_FALSE)，跨距是floatPerVertex * 4
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false, 8, 0);
        // 启用纹理属性（默认是禁用的）
        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        // 纹理格式 2坐标分量，类型是float，不需要归一化(即GLES20.GL_FALSE)，跨距是floatPerVertex * 4
        // 纹理从哪里开始，即前面有个顶点缓冲的大小
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false, 8, VERTEX_COORD.length * 4);
        // 设置着色器参数，第二个参数表示一个数组
        GLES20.glUniformMatrix4fv(mTexMatrixLocation_, 1, false, mtx, 0);

        // The upload unbinds all three units before returning, so the loop below binds them again
        // for the draw.
        int[] textures = _upLoadI420Buffer(buffer);

        for (int i = 0; i < 3; i++) {
            // 激活纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            // 绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
        }

        // 设置Y、U、V三个纹理对应的纹理单元
        GLES20.glUniform1i(mYTextureLocation_, 0);
        // Units 1 and 2 must match the order the upload uses, or the U and V planes are swapped in
        // the output.
        GLES20.glUniform1i(mUTextureLocation_, 1);
        GLES20.glUniform1i(mVTextureLocation_, 2);

        // 开始绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // 禁用顶点属性
        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        // 禁用纹理属性
        GLES20.glDisableVertexAttribArray(mInTcLocation_);

        // 取消绑定纹理,防止其它地方无意识的修改
        for (int i = 0; i < 3; i++) {
            // The active unit stays at 2 after this loop, not 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        // 取消绑定FBO,防止其它地方无意识的修改
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // 解绑VBO,防止修改VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // The contents of this texture change on the next onDraw with the same index. The texture
        // is deleted on a size change in onChange or by onDestroy.
        return mFramebufferTextures_[index];
    }
}
