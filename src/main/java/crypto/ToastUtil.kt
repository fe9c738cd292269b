package crypto

import com.jeremyliao.liveeventbus.LiveEventBus

object ToastUtil {
    /**
     * 利用 liveeventbus 发送 "show_toast" 事件来传递Toast信息
     */
    fun show(msg:String){
        LiveEventBus.get<String>("show_toast").post(msg)
    }
}
