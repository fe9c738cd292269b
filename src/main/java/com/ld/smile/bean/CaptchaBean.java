package com.ld.smile.bean;

import java.io.Serializable;

/**
 * A captcha the server asks for: type 1 is an image (captchaData holds it in Base64) answered in
 * the SDK's dialog, other types are a web page (captchaData holds its URL). The answer is put back
 * in captchaData and sent with the retried request.
 */
public class CaptchaBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String captchaId;
    private int captchaType;
    private String captchaData;
    private String captchaTips;
    private int width;
    private int height;

    public String getCaptchaId() {
        return captchaId;
    }

    public int getCaptchaType() {
        return captchaType;
    }

    public String getCaptchaData() {
        return captchaData;
    }

    public void setCaptchaData(String captchaData) {
        this.captchaData = captchaData;
    }

    public String getCaptchaTips() {
        return captchaTips;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "captchaId: " + captchaId + " , captchaType: " + captchaType + " , width: " + width + " , height: " + height;
    }
}
