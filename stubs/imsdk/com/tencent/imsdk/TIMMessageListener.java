// Stand-in for Tencent IM SDK's TIMMessageListener: hears newly received messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
