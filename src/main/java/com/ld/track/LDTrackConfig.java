/*
 * Collects the settings for the event tracking client through setters that return this, so calls
 * can be chained. Several setters clamp to minimums: 100 for bulk size, 3000 for flush interval
 * and 16MB for the cache, which defaults to 32MB. Common properties are not stored; they are
 * fetched on demand from a registered listener. clone gives a shallow copy, so the lists and the
 * listener are shared with the original.
 */
package com.ld.track;

import com.ld.track.task.PublicPropertiesListener;
import com.ld.track.utils.DebugUtils;

import java.util.List;

import org.json.JSONObject;

public class LDTrackConfig implements Cloneable{
  public String baseTrackUrl;
  public String appId;
  public String subAppId;
  public String channelId;
  public String subChannelId;
  public String googleAdvertId;
  public String sid;
  /**
   * 32 * 1024 * 1024 is 33554432 bytes, computed in int without overflow and then widened to long.
   */
  public long mMaxCacheSize = 32 * 1024 * 1024;
  /**
   * Both flush fields stay zero until set. Their setters raise smaller values to a minimum, but an
   * unset config keeps zero.
   */
  public int mFlushInterval;
  public int mFlushBulkSize;
  /**
   * Package-private, so outside com.ld.track only setEventSessionTimeout writes it; the setter
   * stores the milliseconds as given, with no clamping.
   */
  int mEventSessionTimeout;
  public boolean debugLogEnabled = false;

  public String getAppId() {
    return appId;
  }


  public String getBaseTrackUrl() {
    return baseTrackUrl;
  }
  public String getChannelId() {
    return channelId;
  }
  public boolean getDebugLogEnable() {
    return debugLogEnabled;
  }

  public int getEventSessionTimeout() {
    return mEventSessionTimeout;
  }
  public int getFlushBulkSize() {
    return mFlushBulkSize;
  }

  public String getGoogleAdvertId() {
    return googleAdvertId;
  }
  /**
   * 获取 App 公共属性
   */
  public JSONObject getPublicProperties() {
    // Listener failures are logged and turned into null, the same result as having no listener, so
    // callers must handle null.
    try {
      if (mPublicPropertiesListener != null) {
        return mPublicPropertiesListener.getPublicProperties();
      }

    } catch (Exception e) {
      DebugUtils.printStackTrace(e);
    }
    return null;
  }
  public String getSid() {
    return sid;
  }
  public String getSubAppId() {
    return subAppId;
  }
  public String getSubChannelId() {
    return subChannelId;
  }


  /**
   * Stored by reference: the caller's list is not copied, so later changes to it show through
   * here.
   */
  List<String> mIgnoreCheckEvents;
  public List<String> getIgnoreCheckEvents() {
    return mIgnoreCheckEvents;
  }
  List<String> mListInstantEvents;
  public List<String> getInstantEvents() {
    return mListInstantEvents;
  }
  PublicPropertiesListener mPublicPropertiesListener;


  public LDTrackConfig setDebugLogEnabled(boolean enabled) {
    this.debugLogEnabled = enabled;
    return this;
  }
  public LDTrackConfig setGoogleAdvertId(String googleAdvertId) {
    this.googleAdvertId = googleAdvertId;
    return this;
  }

  /**
   * 注册提供 App 公共属性的监听
   */
  public LDTrackConfig registerPublicProperties(PublicPropertiesListener propertiesListener) {
    this.mPublicPropertiesListener = propertiesListener;
    return this;
  }

  public LDTrackConfig setAppId(String appId) {
    this.appId = appId;
    return this;
  }


  public LDTrackConfig setBaseTrackUrl(final String baseTrackUrl) {
    this.baseTrackUrl = baseTrackUrl;
    return this;
  }
  public LDTrackConfig setChannelId(final String channelId) {
    this.channelId = channelId;
    return this;
  }


  public LDTrackConfig setEventSessionTimeout(int timeOutMilliseconds) {
    this.mEventSessionTimeout = timeOutMilliseconds;
    return this;
  }
  /**
   * 批量大小，最小为 100
   */
  public LDTrackConfig setFlushBulkSize(int flushBulkSize) {
    // For example, 20 becomes 100, while 500 is kept.
    this.mFlushBulkSize = Math.max(100, flushBulkSize);
    return this;
  }
  /**
   * @param flushInterval 间隔，不得小于 3000
   */
  public LDTrackConfig setFlushInterval(int flushInterval) {
    // Values under 3000 are raised, for example 1000 becomes 3000.
    this.mFlushInterval = Math.max(3000, flushInterval);
    return this;
  }
  /**
   * 本地缓存大小，默认 32MB，最小 16MB
   * @param maxCacheSize  缓存大小
   */
  public LDTrackConfig setMaxCacheSize(long maxCacheSize) {
    // For example, a request for 8MB becomes 16777216 bytes; the int product is widened to long
    // for Math.max.
    this.mMaxCacheSize = Math.max(16 * 1024 * 1024, maxCacheSize);
    return this;
  }

  public LDTrackConfig setIgnoreCheckEvents(List<String> mIgnoreCheckEvents) {
    this.mIgnoreCheckEvents = mIgnoreCheckEvents;
    return this;
  }
  public LDTrackConfig setInstantEvents(List<String> mInstantEvents) {
    this.mListInstantEvents = mInstantEvents;
    return this;
  }
  public LDTrackConfig setSid(String sid) {
    this.sid = sid;
    return this;
  }
  public LDTrackConfig setSubAppId(String subAppId) {
    this.subAppId = subAppId;
    return this;
  }
  public LDTrackConfig setSubChannelId(String subChannelId) {
    this.subChannelId = subChannelId;
    return this;
  }

  @Override
  public LDTrackConfig clone() {
    try {
      // Object.clone copies fields shallowly, so the lists and the listener stay shared with the
      // original.
      return (LDTrackConfig) super.clone();
    } catch (CloneNotSupportedException e) {
      DebugUtils.printStackTrace(e);
    }
    // Reached only if cloning fails, which cannot happen because the class implements Cloneable
    // and extends Object; the original itself would then be returned.
    return this;
  }
}
