/*
 * Plain data holder with public mutable fields and small nested holder classes, and nothing in it
 * reads or writes them. Fields take Java defaults (null, 0), and hasTradePwd is set to 0
 * explicitly.
 */
package com.ld.common.bean;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

public class GlobalData {
   public int hasTradePwd = 0;
   public UploadLog uploadLog;
   public CardTypeOrder cardTypeOrder;
   public BigDecimal registReward;
   /**
    * Only areaOrder is marked nullable, yet every reference field here, including the lists and
    * nested holders, starts null until assigned.
    */
   @Nullable
   public String areaOrder;
   public MyMessage message;
   /**
    * The list starts null rather than empty, so readers must check it before iterating.
    */
   public List<AreaSellOut> areaSellout;
   public KefuBean kefu;
   public String regionCode;
   public int isNewUser;

   public static class AreaSellOut {
      public String area;
      public int cardType;
   }

   public static class CardTypeOrder {
      public String property1;
      public String property2;
   }

   public static class MyMessage {
      public String id;
   }

   public static class UploadLog {
      public int flag;
      public String uid;
      public String mtime;
   }

   public static class KefuBean {
      public String ctime;
      public String uid;
      public int id;
      public int aid;
   }
}
