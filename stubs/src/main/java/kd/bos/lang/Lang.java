// Stand-in for the host platform (kd.bos): a language.
package kd.bos.lang;

public enum Lang {
    zh_CN
}
