/*
 * Keeps app-wide settings in one singleton of mutable fields: advertising and remote
 * configuration, versions, addresses and checksums for remote BS and BR files, share text and
 * category labels, all readable and writable by any caller.
 */
package io.legado.app

object Config {
    const val APP_SHA1_MD5: String = "fc04017359d777c1904714784f16f9e7" //签名密钥指纹的MD5值
    var nAdtimeinterval:Int=120//广告切换时间
    // 广告配置
    var adConfig: String? = null//广告配置字符串

    var nLocalBMVerInAsset:Int=5//本地的BM模板内置在Asset中的那个版本号
    //云控配置
    var strConfig: String?= null//云控配置字符串
    var nRemoteBSVer:Int=0//自动更新BS文件的版本号
    var strRemoteBSURL:String?=null
    var strRemoteBSZipMD5:String?=null
    var strRemoteBSOriMD5:String?=null
    var strRemoteBRURL:String?=null
    var strRemoteZipBRMD5:String?=null
    var strRemoteOriBRMD5:String?=null
    var nRemoteBRVer:Int=0//自动更新BR文件的版本号
    var shareUrl :String ="这是一个来自小伙伴推荐的看小说神器“西瓜小说”，免费书源全（仅安卓）【轻戳下载】https://download.example/reader"

    /**
     * Both fields and their array elements are mutable, so any code can replace a label in place.
     */
    var kindTypeMan= arrayOf("玄幻","奇幻","都市","武侠","仙侠","历史","军事","游戏","科幻","悬疑","短篇","现实","轻小说")
    var kindTypeWoman= arrayOf("玄幻言情","仙侠奇缘","现代言情","古代言情","悬疑推理","游戏竞技","轻小说","短篇")
}
