// Stand-in for SuspensionIndexBar (not served by the registry): an item indexed by the text that
// getTarget names; its letter is its suspension tag.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    public abstract String getTarget();
}
