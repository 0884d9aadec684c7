/*
 * Supplies random display data: getName returns one entry of a fixed nickname array, and getPrize
 * returns a random amount with two decimals. Both draw from Math.random, and the array is only
 * read, so calls can come in any order.
 */
package com.telrivo.zkyp.utils;

import java.math.BigDecimal;

public class HongHelp {
	/**
	 * Holds 101 entries, and getName's fallback index of 100 relies on that count.
	 */
	private static String [] usernames = new String[]{"用户1735152",
			"清风烈酒",
			"DriGe.",
			"Devil",
			"小情绪 Triste",
			"我想做一个坏孩纸",
			"虎瘦雄心在",
			"用户1885623",
			"怪盜キッド",
			"囚我终老",
			"故事未完.",
			"ひDear゛不准嚣张っ",
			"风住、尘散",
			"何必在忆-",
			"用户1537181",
			"飞扬灭绝",
			"感情游戏╮卡拉迪桠",
			"阳光浅笑",
			"霸心i",
			"\u6cb5\uff0c\ufe41\u5834\u6db3",
			"\u30c5\u6c89\u704c\u897f\u3002",
			"画心",
			"无人及你",
			"人心太拥挤i",
			"失败的说谎家。",
			"用户1344562",
			"用户1558569",
			"初年已逝",
			"岚",
			"北极星",
			"以守为攻",
			"youaremyheart",
			"The Magcan",
			"你真可爱",
			"许仙。长虫。",
			"用户1325698",
			"熬过今夜就杀了我",
			"Te Fur",
			"用户13256896",
			"你俩真不错",
			"断线",
			"你很亮啊",
			"晚川",
			"你就是最靓的崽",
			"多情应笑我",
			"用户1365865",
			"身体在逃",
			"你別走",
			"不敢想你",
			"Nobody.[无人.]",
			"AX",
			"\u6e6b\u693f",
			"Ps空气",
			"pos机wx100****0000",
			"Not leave未离",
			"捧腹剧",
			"杀手的诗",
			"當作善良",
			"用户1526563",
			"孤心匠",
			"用户1765659",
			"用户1895452",
			"TAmo",
			"帝王朝天笑",
			"归鹤鸣",
			"树红树绿",
			"Attenton",
			"用户1347856",
			"吾性傲以野",
			"赐你一脸生命",
			"清酒无隐",
			"五品带砖侍卫",
			"Cosn",
			"無理詩人",
			"怪味小萝莉",
			"家住魔仙堡",
			"老子叫甜甜",
			"点点圈",
			"可愛到飞起",
			"馋奶兔",
			"生性太萌`",
			"站在冰箱上的小仙女O",
			"原味哆啦",
			"果味喵",
			"乱七八糟",
			"迷人又嚣张",
			"用户1894512",
			"童话",
			"灰色的漩涡",
			"兮以城空",
			"偂哖舊客",
			"Poison. 药",
			"心凉小女无爱",
			"用户1354526",
			"_ˊ蜘蛛侠",
			"\u98ceo\u041e\u6653\u5f97",
			"丶Pk丨BoY彡",
			"\u8778\u725b\u59d1\u5a18",
			"SIBIAO",
			"小头皇上",
			"Chip"};

	public static String getName(){
		// The draw spans 0 to length - 1, so every one of these 101 names can be returned;
		// any value at or past length is folded onto 100, the last index.
		int index = (int)(Math.random() * (usernames.length)); //随机数在范围之内，下面的ifelse保证不超出底线
		if(index >= usernames.length)
			index=100;
		return usernames[index];
	}

	public static double getPrize(){
		// Math.random is in [0, 1), so this yields [0.1, 2.1); for example, a draw of 0.5 gives
		// (10 + 1) / 10 = 1.1.
		double fd = (Math.random() * 20 + 1)/10;
		BigDecimal db = new BigDecimal(fd);
		// Rounding half up to two places turns 1.1 into 1.10, and values just under 2.1 into 2.10,
		// so results fall in [0.10, 2.10].
		return db.setScale(2,   BigDecimal.ROUND_HALF_UP ).doubleValue();
	}
}
