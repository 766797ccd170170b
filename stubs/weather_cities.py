#!/usr/bin/env python3
# Writes the weather screen's city data from the table below (run from the project root):
#  - src/main/assets/xiaomi_weather.db: table citys (name, city_num), the weather code of each city
#    the picker offers, by its name without "市" (CityWeatherDb strips it before the lookup);
#  - stubs/res/raw/address_picker.txt: the address picker stand-in's data, one province a line,
#    its cities after it (none for the municipalities and special regions, picked as themselves).
import os
import sqlite3

PROVINCES = [
    ("北京市", [("北京", "101010100")]),
    ("天津市", [("天津", "101030100")]),
    ("上海市", [("上海", "101020100")]),
    ("重庆市", [("重庆", "101040100")]),
    ("河北省", [("石家庄市", "101090101")]),
    ("山西省", [("太原市", "101100101")]),
    ("内蒙古自治区", [("呼和浩特市", "101080101")]),
    ("辽宁省", [("沈阳市", "101070101"), ("大连市", "101070201")]),
    ("吉林省", [("长春市", "101060101")]),
    ("黑龙江省", [("哈尔滨市", "101050101")]),
    ("江苏省", [("南京市", "101190101"), ("无锡市", "101190201"), ("苏州市", "101190401")]),
    ("浙江省", [("杭州市", "101210101"), ("宁波市", "101210401")]),
    ("安徽省", [("合肥市", "101220101")]),
    ("福建省", [("福州市", "101230101"), ("厦门市", "101230201")]),
    ("江西省", [("南昌市", "101240101")]),
    ("山东省", [("济南市", "101120101"), ("青岛市", "101120201")]),
    ("河南省", [("郑州市", "101180101")]),
    ("湖北省", [("武汉市", "101200101")]),
    ("湖南省", [("长沙市", "101250101")]),
    ("广东省", [("广州市", "101280101"), ("深圳市", "101280601")]),
    ("广西壮族自治区", [("南宁市", "101300101")]),
    ("海南省", [("海口市", "101310101")]),
    ("四川省", [("成都市", "101270101")]),
    ("贵州省", [("贵阳市", "101260101")]),
    ("云南省", [("昆明市", "101290101")]),
    ("西藏自治区", [("拉萨市", "101140101")]),
    ("陕西省", [("西安市", "101110101")]),
    ("甘肃省", [("兰州市", "101160101")]),
    ("青海省", [("西宁市", "101150101")]),
    ("宁夏回族自治区", [("银川市", "101170101")]),
    ("新疆维吾尔自治区", [("乌鲁木齐市", "101130101")]),
    ("台湾省", [("台北市", "101340101")]),
    ("香港特别行政区", [("香港", "101320101")]),
    ("澳门特别行政区", [("澳门", "101330101")]),
]

db = "src/main/assets/xiaomi_weather.db"
if os.path.exists(db):
    os.remove(db)
con = sqlite3.connect(db)
con.execute("create table citys (name text, city_num text)")
for province, cities in PROVINCES:
    for city, code in cities:
        con.execute("insert into citys values (?, ?)", (city.replace("市", ""), code))
con.commit()
con.close()

with open("stubs/res/raw/address_picker.txt", "w", encoding="utf-8") as out:
    for province, cities in PROVINCES:
        # a municipality or special region is its own city: the picker hands it on with no city
        names = [c for c, _ in cities if not province.startswith(c)]
        out.write(" ".join([province] + names) + "\n")
