/*
 * Bundles what an error view shows: an icon resource, a title, a message, button text and two
 * Boolean flags. The three-argument constructor sets the message, the button text and isError.
 * Each four-argument overload delegates to it and then sets one extra field, and leaves the
 * remaining fields null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class NetworkErrorInfo implements Serializable {

  public Integer errorIconRes;
  public String titleText;
  public String errorText;
  public String btnText;
  public Boolean isError;
  public Boolean showView;

  public NetworkErrorInfo() {
  }

  public NetworkErrorInfo(String errorText, String btnText, Boolean isError) {
    this.errorText = errorText;
    this.btnText = btnText;
    this.isError = isError;
  }

  public NetworkErrorInfo(String errorText, String btnText, Boolean isError, Boolean showView) {
    this(errorText, btnText, isError);
    this.showView = showView;
  }

  /**
   * Because the three four-argument overloads differ only by the type of their last parameter, a
   * bare null in that position is ambiguous and must be cast.
   */
  public NetworkErrorInfo(String errorText, String btnText, Boolean isError, String titleText) {
    this(errorText, btnText, isError);
    this.titleText = titleText;
  }

  public NetworkErrorInfo(String errorText, String btnText, Boolean isError, Integer errorIconRes) {
    this(errorText, btnText, isError);
    this.errorIconRes = errorIconRes;
  }
}
