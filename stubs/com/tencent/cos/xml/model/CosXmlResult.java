// Stand-in for the Tencent COS Android SDK (not served by any registry): base of the results
// that the transfer tasks hand to onSuccess.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
