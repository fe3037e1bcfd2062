// Stand-in for EaseUI's PushInfo: a pushed service message (filled by Gson).
package com.easemob.easeui.domain;

import java.io.Serializable;

public class PushInfo implements Serializable {
    public String id;
    public String imUserName;
    public String msgContent;
    public int msgCount;
    public String sendTime;
    public String msgType;
    public String msgTypeName;
    public String pushContent;
}
