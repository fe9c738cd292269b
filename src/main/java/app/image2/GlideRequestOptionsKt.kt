package app.image2

import android.graphics.Bitmap
import com.bumptech.glide.j_2
import com.bumptech.glide.load.engine.h
import com.bumptech.glide.load.resource.bitmap.p_2
import com.bumptech.glide.request.a_2
import me.kang.engine.R
import o0.b_2
import o0.d_2
import o0.e_2

@b_2
object GlideOptionsExtension {

    @JvmStatic
    @d_2
    fun applyCommonOptions(options: a_2<*>): a_2<*> {
        return options.x0(R.drawable.bg_placeholder_white)
            .x(R.drawable.bg_placeholder_white)
            .l()
            .j(
                    com.bumptech.glide.request.h()
                .l()
                .r(h.c)
            )
            .O0(p_2())
    }

    @JvmStatic
    @e_2(Bitmap::class)
    fun withCrossFade(requestBuilder: j_2<Bitmap>): j_2<Bitmap> {
        // Written out in full because j_2 here is a different class from the imported
        // com.bumptech.glide.j_2.
        return requestBuilder.P1(com.bumptech.glide.load.resource.bitmap.j_2.p())
    }
}
