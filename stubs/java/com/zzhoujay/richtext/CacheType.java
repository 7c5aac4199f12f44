// Stand-in for the RichText library's cache type (com.zzhoujay.richtext.CacheType). all: loaded
// images are kept in memory and, once RichText has a cache folder, on disk.
package com.zzhoujay.richtext;

public enum CacheType {
    all
}
