// Stand-in for NineGridView (not served by the registry): the image entry type that the app names.
package com.lzy.ninegrid;

public class ImageInfo {
}
