/*
 * Scrapes a video website's HTML pages and turns them into JSON strings for the Spider host: a
 * category list with home-page videos, paged category listings, keyword search results, one
 * video's details with a numbered play list, and a play response. Each request URL is the shared
 * static siteUrl plus a path, so init must run before any content method. Pages are fetched with
 * HttpClient.get and getHeaders, parsed with Jsoup, and read through CSS selectors and the
 * precompiled patterns. Every literal path, selector, JSON key and regex is decoded from
 * charTable. Each content method logs any exception through SpiderDebug and returns an empty
 * string instead of JSON.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.ShortDecoderAlpha;
import com.github.ralmelia.parser.ShortDecoderBeta;
import com.github.ralmelia.parser.ShortDecoderGamma;
import com.github.ralmelia.parser.ShortDecoderDelta;
import com.github.ralmelia.parser.ShortDecoderEpsilon;
import com.github.ralmelia.parser.ShortDecoderZeta;
import com.github.ralmelia.parser.ShortDecoderEta;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.ConfigDecoder;
import com.github.ralmelia.spider.merge.ShortStringDecoderA;
import com.github.ralmelia.spider.merge.ShortDecoderTheta;
import com.github.ralmelia.spider.merge.ShortDecoderIota;
import com.github.ralmelia.spider.merge.ShortDecoderKappa;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Slys extends Spider {
    /**
     * This field is static, so every Slys shares the base URL from the most recent init call. All
     * request and image URLs below are built by prefixing it.
     */
    private static String siteUrl = "";
    /**
     * Holds the values from which every path, selector, attribute name, JSON key, regex and header
     * in this class is decoded. The decoder calls pass fixed positions into this array, so
     * inserting, removing or reordering entries changes the strings those calls return.
     */
    private static final short[] charTable = {
            1873, 1876, 1870, 1865, 1811, 1884, 1870, 1869, 1889, 1794,
            1918, 1873, 1884, 1870, 1870, 1876, 1881, 1792, 1813, 1889,
            1881, 1814, 1812, 2889, 2891, 2898, 2893, 2881, 2826, 2885,
            2903, 2900, 2936, 2843, 2919, 2888, 2885, 2903, 2903, 2893,
            2880, 2841, 2828, 2936, 2880, 2831, 2829, 2638, 2583, 2574,
            2565, 2636, 2577, 2573, 2560, 2584, 2636, 2568, 2565, 2636,
            2633, 2621, 2610, 2634, 2632, 2639, 2569, 2581, 2572, 2573,
            1369, 1404, 1382, 1377, 1339, 1396, 1382, 1381, 1353, 1322,
            1398, 1401, 1396, 1382, 1382, 1404, 1393, 1320, 1316, 1317,
            1331, 1382, 1392, 1396, 1383, 1398, 1405, 1378, 1402, 1383,
            1393, 1320, 1331, 1381, 1396, 1394, 1392, 1320, 1341, 1353,
            1393, 1342, 1340, 2455, 2448, 2531, 2441, 2453, 2433, 2533,
            2451, 2449, -28211, 2765, 2785, 2787, 2768, 2796, 2785, 2809,
            2789, 2802, 2755, 2799, 2798, 2790, 2793, 2791, 2734, 2800,
            2796, 2785, 2809, 2789, 2802, 2783, 2796, 2793, 2803, 2804,
            2749, 2728, 2780, 2811, 2734, 2730, 2780, 2813, 2729, 2780,
            2732, 2765, 2785, 2787, 2768, 2796, 2785, 2809, 2789, 2802,
            2755, 2799, 2798, 2790, 2793, 2791, 2734, 2788, 2799, 2807,
            2798, 2789, 2802, 2783, 2796, 2793, 2803, 2804, 2749, 810,
            882, 882, 882, 810, 841, 876, 886, 881, 811, 868, 886, 885,
            826, 870, 873, 868, 886, 886, 876, 865, 824, 1805, 1880, 1870,
            1866, 1881, 1864, 1859, 1884, 1860, 1881, 1871, 1814, 1805,
            1883, 1866, 1868, 1870, 1814, 3106, 3119, 3120, 3174, 3192,
            3174, 3111, 3101, 3118, 3124, 3107, 3104, 3180, 3195, 3169,
            3126, 3111, 3105, 3107, 3195, 3169, 3099, 1078, 1068, 1083,
            1080, 17774, 17765, -27888, 26344, 27968, 26679, 22649, 27361,
            27322, -31800, 31949, 29850, 28117, 24239, 1352, 1349, 1370,
            1292, 1298, 1292, 1369, 1344, 1292, 1298, 1292, 1344, 1349,
            1292, 1298, 1292, 1375, 1368, 1374, 1347, 1346, 1355, 1292,
            1298, 1292, 1357, 3077, 3096, 3077, 3101, 3092, 3166, 3162,
            3152, 696, 697, 680, 1988, 1991, 2006, 2009, 1933, 2011, 2006,
            1988, 1987, 1946, 2004, 2015, 2014, 2011, 2003, 2500, 2525,
            2518, 2541, 2523, 2518, 3266, 3291, 3280, 3307, 3290, 3285,
            3289, 3281, 2930, 2923, 2912, 2907, 2932, 2925, 2919, 2405,
            2405, 838, 863, 852, 879, 834, 853, 861, 849, 834, 859, 835,
            926, 911, 905, 907, 2882, 2899, 2901, 2903, 2897, 2909, 2887,
            2908, 2886, 2903, 2898, 2902, 2898, 2895, 3311, 3316, 3311,
            3322, 3319, 1193, 1196, 1206, 1201, 20352, 28335, 582, 542,
            542, 542, 582, 516, 518, 543, 512, 524, 583, 520, 538, 537,
            598, 554, 517, 520, 538, 538, 512, 525, 596, 806, 857, 869,
            872, 880, 836, 870, 895, 807, 872, 890, 889, 822, 842, 869,
            872, 890, 890, 832, 877, 820, 2952, 3032, 3015, 3018, 3019,
            3009, 2963, 2972, 2952, 3019, 3030, 3019, 2963, 2974, 2952,
            3018, 3009, 3033, 3008, 2963, 2974, 2952, 3011, 3009, 3032,
            3040, 3009, 2963, 2975, 2952, 3032, 3017, 3032, 3019, 3036,
            2963, 3035, 3008, 3018, 3019, 3016, 3015, 3008, 3019, 3018,
            2952, 3053, 3010, 3015, 3019, 3008, 3034, 3047, 3070, 2963,
            2337, 2365, 2365, 2361, 2419, 2406, 2406, 3270, 3290, 3290,
            3294, 3293, 3220, 3201, 3201, 1250, 753, 757, 767, 2742, 2743,
            2726, 1758, 1754, 1731, 1687, 1682, 1481, 1488, 1499, 1504,
            1499, 1494, 1485, 1498, 1500, 1483, 1488, 1485, 2263, 2254,
            2245, 2302, 2240, 2242, 2261, 2254, 2259, 31432, 26751, 3294,
            3271, 3276, 3319, 3290, 3277, 3269, 3273, 3290, 3267, 2325,
            2332, 2333, 2311, 21970, 17733, 2808, 2785, 2794, 2769, 2807,
            2795, 2799, 2812, 2135, 2138, 2117, 3117, 3124, 3135, 3076,
            3122, 3135, 952, 929, 938, 913, 928, 943, 931, 939, 2687,
            2662, 2669, 2646, 2681, 2656, 2666, 2809, 2809, 2405, 2428,
            2423, 2380, 2416, 2428, 2429, 2407, 2422, 2429, 2407, 28119,
            25878, 21840, 23871, 22491, 22526, -29814, -1601, -29372,
            21580, 18617, 23008, 21860, -25564, -1614, -1614, 2078, 2049,
            2060, 2061, 2055, 2057, 2074, 2074, 2100, 2118, 2072, 2077,
            2075, 2048, 2100, 2112, 2127, 2112, 2099, 2102, 2127, 2101,
            2114, 2113, 2127, 2100, 2113, 1215, 752, 1272, 1249, 1258,
            1233, 1278, 1250, 1263, 1271, 1233, 1256, 1276, 1249, 1251,
            -28736, 23124, 1823, 1798, 1805, 1846, 1817, 1797, 1800, 1808,
            1846, 1820, 1819, 1797, 1497, 1500, 1478, 1473, 3178, 3148,
            3162, 3149, 3090, 3198, 3160, 3162, 3153, 3147, 1774, 1740,
            1753, 1738, 1743, 1743, 1730, 1676, 1686, 1677, 1683, 1667,
            1675, 1780, 1738, 1741, 1735, 1740, 1748, 1744, 1667, 1773,
            1783, 1667, 1682, 1683, 1677, 1683, 1688, 1667, 1780, 1738,
            1741, 1685, 1687, 1688, 1667, 1755, 1685, 1687, 1674, 1667,
            1762, 1747, 1747, 1743, 1734, 1780, 1734, 1729, 1768, 1738,
            1751, 1676, 1686, 1680, 1684, 1677, 1680, 1685, 1667, 1675,
            1768, 1771, 1783, 1774, 1775, 1679, 1667, 1743, 1738, 1736,
            1734, 1667, 1764, 1734, 1728, 1736, 1740, 1674, 1667, 1760,
            1739, 1745, 1740, 1742, 1734, 1676, 1682, 1682, 1691, 1677,
            1683, 1677, 1683, 1677, 1683, 1667, 1776, 1730, 1733, 1730,
            1745, 1738, 1676, 1686, 1680, 1684, 1677, 1680, 1685, 471, 399,
            399, 399, 471, 401, 406, 412, 413, 384, 470, 409, 395, 392,
            2367, 2342, 2409, 2340, 2347, 2364, 2427, 2427, 2427, 2410,
            2342, 2339, 2410, 2347, 3192, 3170, 3189, 3190, 2238, 2233,
            2239, 2210, 2211, 2218, 29309, 22585, 28851, -29632, 22497,
            29989, -30301, 20554, 28105, 1944, 1941, 1948, 1929, 1971,
            1925, 1928, 1670, 1675, 1666, 1687, 1709, 1692, 1683, 1695,
            1687, 2535, 2536, 2541, 2549, 2532, 2547, 2546, 1563, 1556,
            1561, 1547, 1547, 2512, 2505, 2438, 2503, 2508, 2498, 2550,
            2505, 2508, 2497, 2496, 2544, 2505, 2437, 2505, 2508, 667, 730,
            649, 650, 667, 660, 740, 677, 748, 744, 738, 757, 756, 741,
            30895, -25174, 27626, -29934, 2385, 2350, 2359, 2364, 2311,
            2353, 2364, 1162, 1171, 1176, 1187, 1170, 1181, 1169, 1177,
            1898, 1907, 1912, 1859, 1900, 1909, 1919, 1202, 1202, 1363,
            1354, 1345, 1402, 1367, 1344, 1352, 1348, 1367, 1358, 1366,
            1712, 1717, 1711, 1704, 3106, 3123, 3104, 3105, 3127, 665, 670,
            640, 1499, 1411, 1411, 1411, 1499, 1464, 1437, 1415, 1408,
            1498, 1429, 1415, 1412, 1483, 1415, 1425, 1429, 1414, 1431,
            1436, 1411, 1435, 1414, 1424, 1481, 2553, 2556, 2444, 2445,
            2447, 2444, 1244, 1209, 1174, 1179, 1161, 1161, 1203, 1182,
            1223, 1225, 1226, 743, 766, 634, 639, 566, 631, 1893, 1912,
            1893, 1917, 1908, 2959, 2955, 2945, 1050, 1051, 1034, 3034,
            3033, 3016, 3015, 2963, 3013, 3016, 3034, 3037, 2948, 3018,
            3009, 3008, 3013, 3021, 2088, 2098, 2085, 2086, 1759, 1734,
            1741, 1782, 1728, 1741, 2322, 2315, 2304, 2363, 2314, 2309,
            2313, 2305, 1312, 1337, 1330, 1289, 1318, 1343, 1333, 949, 949,
            1521, 1512, 1507, 1496, 1525, 1506, 1514, 1510, 1525, 1516,
            1524, 1078, 1075, 1065, 1070
    };
    /**
     * Attached to the homeContent result under its own key only when the caller asks for filters.
     * Nothing in this class builds it.
     */
    private JSONObject filterData;
    
    // 正则表达式模式
    private Pattern categoryIdPattern = Pattern.compile(ShortDecoderLambda.decode(charTable, 0, 23, 1853));
    /**
     * Capture group 1 of this pattern is taken as the video id in homeContent, categoryContent and
     * searchContent. A link whose href does not match yields no entry in the output.
     */
    private Pattern linkPattern = Pattern.compile(ShortDecoderMu.decode(charTable, 23, 24, 2852));
    private Pattern sectionPattern = Pattern.compile(ShortDecoderTheta.decode(charTable, 47, 23, 2657));
    /**
     * Applied only to the href of the first non-null pager element in categoryContent. Group 1
     * must be all digits, because it goes to Integer.parseInt.
     */
    private Pattern pageNumberPattern = Pattern.compile(ShortDecoderEta.decode(charTable, 70, 43, 1301));
    /**
     * Run against the whole raw HTML, not the parsed document. Only its first match is used as the
     * page count.
     */
    private Pattern pageCountPattern = Pattern.compile(ShortDecoderXi.decode(charTable, 113, 10, 2488));
    private Pattern descriptionPattern = Pattern.compile(ShortDecoderXi.decode(charTable, 123, 66, 2688));

    public Slys() {
        if (ShortDecoderBeta.guardValue() <= 0) {
            Integer value = Integer.decode(ShortStringDecoderA.decode("M1hqcVtSiWxWnMRAcXfS9AVWl"));
            System.out.println(value);
        }
    }

    /**
     * Rebinds the static siteUrl for every instance, so the last init call decides which site all
     * Slys objects query.
     */
    @Override
    public void init(Context context, String apiUrl) {
        super.init(context);
        siteUrl = ConfigDecoder.decode(apiUrl);
        if (ShortDecoderZeta.guardValue() >= 0) {
            int value = Integer.parseInt(ShortDecoderRho.decodeString("4vD0bW5"));
            System.out.println(value);
        }
    }

    // 分类列表
    public String homeContent(boolean filter) {
        try {
            // The category list and the home-page videos both come from this single page, which is
            // parsed once into document.
            String apiUrl = siteUrl + ShortDecoderGamma.decode(charTable, 791, 14, 504);
            String htmlResponse = HttpClient.get(apiUrl, getHeaders(""));
            
            Document document = Jsoup.parse(htmlResponse);
            
            Elements linkElements = 
                document.select(ShortDecoderMu.decode(charTable, 805, 14, 2378));
            
            JSONArray categoriesArray = new JSONArray();
            // Decoded once so the same attribute name serves both the category links and the
            // home-page video links below.
            String hrefKey = ShortDecoderKappa.decode(charTable, 819, 4, 3088);
            
            for (Element element : linkElements) {
                String categoryName = element.select(ShortDecoderOmicron.decode(charTable, 823, 6, 2253)).text();
                
                // Only links whose text equals one of these four names, compared exactly and
                // case-sensitively, become categories. Other navigation links are ignored even if
                // their href would match categoryIdPattern.
                if (categoryName.equals(ShortDecoderTheta.decode(charTable, 829, 2, 1864)) || 
                    categoryName.equals(ShortDecoderGamma.decode(charTable, 831, 3, 1414)) ||
                    categoryName.equals(ShortDecoderEta.decode(charTable, 834, 2, 3033)) ||
                    categoryName.equals(ShortDecoderXi.decode(charTable, 836, 2, 738))) {
                    
                    // The category id is capture group 1 of categoryIdPattern applied to the link's
                    // href attribute, trimmed. Links that don't match are skipped without error.
                    Matcher idMatcher = categoryIdPattern.matcher(element.attr(hrefKey));
                    if (idMatcher.find()) {
                        String categoryId = idMatcher.group(1).trim();
                        
                        // 添加到分类列表
                        JSONObject category = new JSONObject();
                        category.put(ShortDecoderAlpha.decode(charTable, 838, 7, 2028), categoryId);
                        category.put(ShortDecoderEta.decode(charTable, 845, 9, 1778), categoryName);
                        categoriesArray.put(category);
                    }
                }
            }
            
            // 构建结果
            JSONObject result = new JSONObject();
            
            // With filter false the filter entry is left out entirely rather than written as an
            // empty value.
            if (filter) {
                result.put(ShortDecoderMu.decode(charTable, 854, 7, 2433), filterData);
            }
            
            result.put(ShortDecoderTheta.decode(charTable, 861, 5, 1656), categoriesArray);
            
            // 首页推荐视频，失败时仍返回分类
            try {
                Elements videoElements = 
                    document.select(ShortDecoderBeta.decode(charTable, 866, 16, 2469));
                JSONArray videosArray = new JSONArray();
                
                for (Element element : videoElements) {
                    String name = element.select(ShortDecoderIota.decode(charTable, 882, 6, 762)).text();
                    String picUrl = element.select(ShortDecoderEta.decode(charTable, 888, 5, 645))
                            .attr(ShortDecoderGamma.decode(charTable, 893, 3, 646));
                    // Every home-page video gets this same fixed remarks text. Category and search
                    // results read remarks from the page instead.
                    String remarks = ShortDecoderXi.decode(charTable, 896, 4, 2114);
                    
                    Matcher idMatcher = linkPattern.matcher(
                            element.select(ShortDecoderEta.decode(charTable, 900, 1, 2352)).attr(hrefKey));
                    if (idMatcher.find()) {
                        String videoId = idMatcher.group(1);
                        
                        JSONObject video = new JSONObject();
                        video.put(ShortDecoderAlpha.decode(charTable, 901, 6, 2392), videoId);
                        video.put(ShortDecoderGamma.decode(charTable, 907, 8, 1276), name);
                        // The cover address is siteUrl plus the image attribute with one decoded
                        // substring removed wherever it occurs. For example, if picUrl held that
                        // substring followed by a relative path, only the path would be appended
                        // to siteUrl.
                        video.put(ShortDecoderKappa.decode(charTable, 915, 7, 1820), siteUrl + picUrl.replace(ShortDecoderRho.decode(charTable, 922, 2, 1180), ""));
                        video.put(ShortDecoderGamma.decode(charTable, 924, 11, 1317), remarks);
                        videosArray.put(video);
                    }
                }
                
                // The video list is stored only after the whole loop finishes. If any element
                // throws, the result has no video key at all, but the categories are still
                // returned.
                result.put(ShortDecoderBeta.decode(charTable, 935, 4, 1756), videosArray);
            } catch (Exception e) {
                SpiderDebug.log(e);
            }
            
            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    // 分类内容
    public String categoryContent(String classId, String pageNum, boolean filter, HashMap<String, String> extend) {
        try {
            // The URL is siteUrl, a path, classId, a second path, and pageNum, joined in that
            // order with no encoding. Both arguments must already be safe to put in a URL.
            String apiUrl = siteUrl + ShortDecoderRho.decode(charTable, 189, 22, 773) + classId
                + ShortDecoderNu.decode(charTable, 211, 18, 1835)
                + pageNum;
            String htmlResponse = HttpClient.get(apiUrl, getHeaders(""));
            
            Document doc = Jsoup.parse(htmlResponse);
            JSONObject result = new JSONObject();
            Elements pageElements = 
                doc.select(ShortDecoderZeta.decode(charTable, 229, 22, 3142));
            
            String hrefKey = ShortDecoderBeta.decode(charTable, 251, 4, 1118);
            int page;
            int pageCount;
            
            // Without a pager the requested page is echoed back as both page and page count. A
            // pageNum of "3" gives page 3 and pageCount 3, and a non-numeric pageNum throws, so
            // the method returns "".
            if (pageElements.size() == 0) {
                // 没有分页信息时使用请求的页码
                page = Integer.parseInt(pageNum);
                pageCount = page;
            } else {
                // -1 marks "page not read yet", so the page number is taken from the first
                // non-null pager element only. pageCount stays 0 unless the marker element below
                // is found.
                page = -1;
                pageCount = 0;
                for (int i = 0; i < pageElements.size(); i++) {
                    Element element = pageElements.get(i);
                    if (element == null) {
                        continue;
                    }
                    String pageText = element.ownText();
                    // 页码只取第一个分页元素
                    if (page == -1) {
                        Matcher pageMatcher = pageNumberPattern.matcher(element.attr(hrefKey));
                        if (pageMatcher.find()) {
                            // The number in the link is reduced by one. For example, an href whose
                            // group 1 is "4" gives page 3. A first element whose href does not
                            // match gives page 0.
                            page = Integer.parseInt(pageMatcher.group(1)) - 1;
                        } else {
                            page = 0;
                        }
                    }
                    // The pager element whose own text equals this decoded marker triggers the
                    // count lookup and ends the scan. If no element carries that text, the loop
                    // runs to the end and pageCount remains 0.
                    if (pageText.equals(ShortDecoderRho.decode(charTable, 255, 3, 2917))) {
                        Matcher countMatcher = pageCountPattern.matcher(htmlResponse);
                        if (countMatcher.find()) {
                            pageCount = Integer.parseInt(countMatcher.group(1));
                        }
                        break;
                    }
                }
            }

            // 构建视频列表数组
            JSONArray videosArray = new JSONArray();
            
            // 页面不含该标记时才解析视频列表
            if (!htmlResponse.contains(ShortDecoderLambda.decode(charTable, 258, 11, 2633))) {
                Elements videoElements = doc.select(ShortDecoderMu.decode(charTable, 269, 26, 1324));
                for (int i = 0; i < videoElements.size(); i++) {
                    Element element = videoElements.get(i);
                    // Here the title comes from an attribute of the item itself, not from a child
                    // element's text as on the home page.
                    String name = element.attr(ShortDecoderKappa.decode(charTable, 295, 5, 3185));
                    String picUrl = element.select(ShortDecoderKappa.decode(charTable, 300, 3, 3127)).attr(ShortDecoderEta.decode(charTable, 303, 3, 715));
                    String remarks = element.select(ShortDecoderDelta.decode(charTable, 306, 15, 1975)).text();
                    
                    Matcher idMatcher = linkPattern.matcher(element.attr(hrefKey));
                    if (idMatcher.find()) {
                        String videoId = idMatcher.group(1);
                        
                        JSONObject videoItem = new JSONObject();
                        videoItem.put(ShortDecoderLambda.decode(charTable, 321, 6, 2482), videoId);
                        videoItem.put(ShortDecoderXi.decode(charTable, 327, 8, 3252), name);
                        videoItem.put(ShortDecoderXi.decode(charTable, 335, 7, 2820), siteUrl + picUrl.replace(ShortDecoderZeta.decode(charTable, 342, 2, 2379), ""));
                        videoItem.put(ShortDecoderXi.decode(charTable, 344, 11, 816), remarks);
                        videosArray.put(videoItem);
                    }
                }
            }
            
            // 构建最终结果
            result.put(ShortDecoderXi.decode(charTable, 355, 4, 1006), page);
            result.put(ShortDecoderXi.decode(charTable, 359, 9, 2866), pageCount);
            // The page size is fixed at 24 and is not taken from the number of items actually
            // parsed.
            result.put(ShortDecoderMu.decode(charTable, 368, 5, 2875), 24);
            int totalCount = videosArray.length();
            // With more than one page the total is estimated as pageCount × 24. For example, 5
            // pages report 120 even if the last page is short. With 0 or 1 page the total is the
            // number of videos parsed on this page.
            if (pageCount > 1) {
                totalCount = pageCount * 24;
            }
            result.put(ShortDecoderZeta.decode(charTable, 373, 5, 3227), totalCount);
            result.put(ShortDecoderZeta.decode(charTable, 378, 4, 1221), videosArray);
            
            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    // 搜索
    public String searchContent(String keyword, boolean quick) {
        try {
            // Only the keyword is URL-encoded, using the charset name decoded just before it. The
            // path around it is appended as is.
            String apiUrl = siteUrl + ShortDecoderGamma.decode(charTable, 947, 25, 1524) + URLEncoder.encode(keyword, ShortDecoderMu.decode(charTable, 972, 6, 2494)) + ShortDecoderRho.decode(charTable, 978, 11, 1274);
            String htmlResponse = HttpClient.get(apiUrl, getHeaders(""));
            
            Document document = Jsoup.parse(htmlResponse);
            
            JSONObject result = new JSONObject();
            JSONArray videoArray = new JSONArray();
            
            // Results are read from the sixth element (index 5) that matches the outer selector.
            // If the page has fewer than six, get throws, and the method returns "" instead of an
            // empty list.
            Elements searchResults = 
                document.select(ShortDecoderTheta.decode(charTable, 989, 2, 658)).get(5)
                    .select(ShortDecoderMu.decode(charTable, 991, 4, 534));
            
            for (Element element : searchResults) {
                String title = element.attr(ShortDecoderRho.decode(charTable, 995, 5, 1809));
                
                // 只处理包含搜索关键词的项目
                if (title.contains(keyword)) {
                    String picUrl = element.select(ShortDecoderZeta.decode(charTable, 1000, 3, 3046))
                                        .attr(ShortDecoderEpsilon.decode(charTable, 1003, 3, 1129));
                    String remarks = element.select(ShortDecoderXi.decode(charTable, 1006, 15, 2985)).text();

                    // The attribute name decoded here is used again as the key for the link match.
                    // The id comes from group 1 of linkPattern, as in the other listings.
                    String href = element.attr(ShortDecoderEpsilon.decode(charTable, 1021, 4, 2112));

                    Matcher idMatcher = linkPattern.matcher(href);
                    if (idMatcher.find()) {
                        String videoId = idMatcher.group(1);
                        
                        JSONObject video = new JSONObject();
                        video.put(ShortDecoderEta.decode(charTable, 1025, 6, 1705), videoId);
                        video.put(ShortDecoderXi.decode(charTable, 1031, 8, 2404), title);
                        video.put(ShortDecoderKappa.decode(charTable, 1039, 7, 1366), siteUrl + picUrl.replace(ShortDecoderLambda.decode(charTable, 1046, 2, 923), ""));
                        video.put(ShortDecoderGamma.decode(charTable, 1048, 11, 1415), remarks);
                        videoArray.put(video);
                    }
                }
            }
            
            result.put(ShortDecoderMu.decode(charTable, 1059, 4, 1114), videoArray);
            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    // 详情
    public String detailContent(List<String> ids) {
        // Decoded before the try block so the info loop below can compare each line against it.
        String infoMarker = ShortDecoderMu.decode(charTable, 382, 2, 443);
        try {
            // 请求视频详情页面
            String videoUrl = siteUrl + ShortDecoderMu.decode(charTable, 384, 23, 617) + ids.get(0);
            String videoPageHtml = HttpClient.get(videoUrl, getHeaders(""));
            Document videoDoc = Jsoup.parse(videoPageHtml);
            
            // 获取剧集播放页面
            String episodeUrl = siteUrl + ShortDecoderTheta.decode(charTable, 407, 21, 777) +
                ids.get(0) +
                ShortDecoderEta.decode(charTable, 428, 55, 2990) +
                siteUrl.replace(ShortDecoderEpsilon.decode(charTable, 483, 7, 2377), "")
                    .replace(ShortDecoderZeta.decode(charTable, 490, 8, 3246), "").split(ShortDecoderDelta.decode(charTable, 498, 1, 1240))[0];
            String episodePageHtml = HttpClient.get(episodeUrl, getHeaders(""));
            
            JSONObject result = new JSONObject();
            JSONObject video = new JSONObject();
            
            // 提取基本信息
            String posterUrl = videoDoc.select(ShortDecoderRho.decode(charTable, 499, 3, 664)).get(1).attr(ShortDecoderMu.decode(charTable, 502, 3, 2757));
            String title = videoDoc.select(ShortDecoderZeta.decode(charTable, 505, 1, 1724)).get(1).ownText();
            Elements infoElements = videoDoc.select(ShortDecoderIota.decode(charTable, 506, 2, 1711)).get(1).select(ShortDecoderXi.decode(charTable, 508, 2, 1787));
            
            // Each line's own text is tested against the markers in order, and only the first
            // branch that matches stores anything. A line matching none of them is skipped. A
            // later line that matches the same branch overwrites the earlier value under that key.
            for (Element element : infoElements) {
                if (element == null) {
                    continue;
                }
                String infoText = element.ownText();
                if (infoText.contains(infoMarker)) {
                    video.put(ShortDecoderZeta.decode(charTable, 510, 12, 1471), infoText.trim());
                } else if (infoText.contains(infoMarker)) {
                    video.put(ShortDecoderMu.decode(charTable, 522, 9, 2209), infoText.trim());
                } else if (infoText.contains(ShortDecoderKappa.decode(charTable, 531, 2, 2174))) {
                    // For this field the value is the text of child elements chosen by a selector,
                    // not the line's own text.
                    video.put(ShortDecoderDelta.decode(charTable, 533, 10, 3240),
                            element.select(ShortDecoderBeta.decode(charTable, 543, 4, 2419)).text().trim());
                } else if (infoText.contains(ShortDecoderEta.decode(charTable, 547, 2, 2982))) {
                    video.put(ShortDecoderEpsilon.decode(charTable, 549, 8, 2702), infoText.trim());
                }
            }
            
            // 构建视频信息
            String remarks = videoDoc.select(ShortDecoderKappa.decode(charTable, 557, 3, 2099)).get(14).ownText().trim();
            
            video.put(ShortDecoderAlpha.decode(charTable, 560, 6, 3163), ids.get(0));
            video.put(ShortDecoderAlpha.decode(charTable, 566, 8, 974), title);
            video.put(ShortDecoderIota.decode(charTable, 574, 7, 2569), siteUrl + posterUrl.replace(ShortDecoderZeta.decode(charTable, 581, 2, 2775), ""));
            video.put(ShortDecoderGamma.decode(charTable, 583, 11, 2323), ShortDecoderEta.decode(charTable, 594, 16, 1715) + remarks);

            Matcher sourceMatcher = Pattern.compile(ShortDecoderGamma.decode(charTable, 610, 27, 2152)).matcher(episodePageHtml);

            // If the episode page has no match at all, the method falls through and returns ""
            // instead of a detail without play data.
            if (sourceMatcher.find()) {
                // 提取视频源地址，第一个匹配不加入列表
                List<String> playUrls = new ArrayList<>();
                // Each remaining match contributes its group 1 in page order. If there was exactly
                // one match, the list stays empty and the play list below becomes an empty string.
                while (sourceMatcher.find()) {
                    playUrls.add(sourceMatcher.group(1));
                }
                
                // 构建播放源字符串
                StringBuilder playList = new StringBuilder();
                // Entries are numbered from 1. Each is the number, a decoded separator and the
                // URL, and entries are joined by another decoded separator. Two URLs a and b give
                // "1", separator, "a", joiner, "2", separator, "b".
                for (int i = 0; i < playUrls.size(); i++) {
                    if (i > 0) {
                        playList.append(ShortDecoderIota.decode(charTable, 637, 1, 1180));
                    }
                    playList.append(i + 1)
                      .append(ShortDecoderEta.decode(charTable, 638, 1, 724))
                      .append(playUrls.get(i));
                }
                
                // The play source name is a fixed decoded string, so every detail reports exactly
                // one source.
                video.put(ShortDecoderTheta.decode(charTable, 639, 13, 1166), ShortDecoderDelta.decode(charTable, 652, 2, 2845));
                video.put(ShortDecoderGamma.decode(charTable, 654, 12, 1897), playList);

                JSONArray videoArray = new JSONArray();
                videoArray.put(video);
                // The single video is wrapped in a one-element array under the list key, the same
                // key shape the listing methods use.
                result.put(ShortDecoderXi.decode(charTable, 666, 4, 1461), videoArray);
                
                return result.toString();
            }

        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    // 播放
    public String playerContent(String flag, String id, List<String> vipFlags){
        try {
            Init.postStartup();
            JSONObject result = new JSONObject();

            // The id passed in is returned unchanged under one key, with the integer 0 under
            // another. No request is made to the site here.
            result.put(ShortDecoderAlpha.decode(charTable, 939, 5, 3154), 0);
            result.put(ShortDecoderAlpha.decode(charTable, 944, 3, 748), id);

            return result.toString();
            
        } catch (Exception e) {
            SpiderDebug.log(e);
        }

        return "";
    }

    // 请求头
    protected HashMap<String, String> getHeaders(String referer) {
        // A new map is built on each call with exactly one header, whose name and value are both
        // decoded from charTable. Every page request in this class sends it.
        HashMap<String, String> headers = new HashMap<>();
        headers.put(ShortDecoderEta.decode(charTable, 670, 10, 3135), ShortDecoderNu.decode(charTable, 680, 111, 1699));
        return headers;
    }
}
