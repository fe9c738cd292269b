/*
 * Draws a source image onto the currently bound framebuffer through a full-screen quad. The source
 * is either an external OES texture or an I420 frame whose Y, U and V planes are uploaded into
 * three textures on every call. onCreate(Context, ShaderType) picks the fragment shader for one of
 * the two paths, looks up the locations and builds the VBO; it must run before either onDraw. The
 * onDraw used must match the chosen shader type, since each draw sets only the uniforms of its own
 * path. The plane textures are created on the first upload and freed by the inherited onDestroy.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.EglRender;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

import java.nio.ByteBuffer;

/**
 * 绘制过滤器(负责OES和I420渲染)
 */
public class DrawFilter extends BaseFilter {
    private static final String TAG = "sdk-DrawFilter";

    /**
     * Uploads the frame's three planes into the cached textures and returns that same array. The
     * chroma planes are half width and half height using integer division: a 1280×720 frame gives
     * a 1280×720 Y texture and two 640×360 textures, and a width of 641 gives chroma planes 320
     * wide. Each plane is uploaded as one-channel GL_LUMINANCE bytes.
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

        // The textures are created once and then reused. Each later call replaces their contents
        // with glTexImage2D, so the frame size may change between calls.
        if (mI420Textures_ == null) {
            mI420Textures_ = new int[3];
            for (int i = 0; i < 3; i++) {
                mI420Textures_[i] = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
            }
        }

        for (int i = 0; i < 3; i++) {
            // Plane i goes to texture unit i (Y→0, U→1, V→2); the draw code depends on this same
            // mapping.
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
     * OES path: binds sourceTexture as GL_TEXTURE_EXTERNAL_OES on unit 0, passes mtx as the 4×4
     * texture transform uniform, and draws the quad after clearing depth and color to transparent
     * black.
     */
    @Override
    public void onDraw(int sourceTexture, float[] mtx) {
        // 黑色背景
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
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
        // 激活纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // 绑定纹理
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, sourceTexture);
        // 设置纹理单元，由于只使用了1个，因此也可不用设置，0表示采样第一个纹理
        GLES20.glUniform1i(mTextureLocation_, 0);
        // 开始绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // 禁用顶点属性
        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        // 禁用纹理属性
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        // 取消绑定纹理,防止其它地方无意识的修改
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // 解绑VBO,防止修改VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * This is an overload, not an override; the inherited onCreate(Context) stays empty. For OES,
     * only the tex sampler location is read. For any other type, the y_tex, u_tex and v_tex
     * locations are read and tex stays -1. Both paths share the vertex shader, so in_pos, in_tc
     * and tex_mat are looked up after the branch.
     */
    public void onCreate(Context context, EglRender.ShaderType type) {
        Logging.i(TAG, "onCreate in");
        if (type == EglRender.ShaderType.OES) {
            String vertexShader = ShaderUtil.readRawTxt(context, R.raw.vertex_shader);
            String fragmentShader = ShaderUtil.readRawTxt(context, R.raw.fragment_shader_oes);
            mProgram_ = ShaderUtil.createProgram(vertexShader, fragmentShader);
            mTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex");
        } else {
            String vertexShader = ShaderUtil.readRawTxt(context, R.raw.vertex_shader);
            String fragmentShader = ShaderUtil.readRawTxt(context, R.raw.fragment_shader_yuv);
            mProgram_ = ShaderUtil.createProgram(vertexShader, fragmentShader);
            mYTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "y_tex");
            mUTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "u_tex");
            mVTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "v_tex");
        }

        // 获取着色器属性变量地址(属性名必须和着色程序中的变量名一样)
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");

        // The VBO is built after the program exists; createVBO leaves GL_ARRAY_BUFFER unbound when
        // it returns.
        createVBO();
        Logging.i(TAG, "onCreate out");
    }

    /**
     * I420 path: uses the same quad and matrix setup as the OES draw, but uploads the frame first
     * and then samples three 2D textures. Only the color buffer is cleared here.
     */
    public void  onDraw(VideoFrame.I420Buffer buffer, float[] mtx) {
        // 黑色背景
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // 使用清除缓冲区
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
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

        // The upload runs after the attributes and matrix are set, but it unbinds all three units
        // before returning. The loop below therefore binds the textures again before drawing.
        int[] textures = _upLoadI420Buffer(buffer);

        for (int i = 0; i < 3; i++) {
            // 激活纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            // 绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
        }

        // 设置Y、U、V三个纹理对应的纹理单元
        GLES20.glUniform1i(mYTextureLocation_, 0);
        // Units 1 and 2 follow the order used in _upLoadI420Buffer; swapping them would swap U and
        // V in the output colors.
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
            // After this loop the active unit is 2, not 0, so a later glBindTexture without a
            // glActiveTexture call binds to unit 2.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        // 解绑VBO,防止修改VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
