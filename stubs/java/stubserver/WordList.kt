// Stands in for the app's server: the small English-Chinese word list its translation stand-in
// looks words up in (ApiStandInServer: /app/translate/list, /app/translate/query, /browser/cut/word).
package stubserver

/** One entry of the word list: the English word, its word class and its Chinese gloss. */
data class WordEntry(val word: String, val wordClass: String, val gloss: String)

/** English words with Chinese glosses, looked up per word in both directions. */
object WordList {

    private const val TABLE = """
a|art|一个
about|prep|关于
above|prep|在上面
across|prep|穿过
act|v|行动
add|v|添加
afraid|adj|害怕的
after|prep|在之后
again|adv|再一次
against|prep|反对
age|n|年龄
ago|adv|以前
agree|v|同意
air|n|空气
all|det|所有
almost|adv|几乎
alone|adj|独自的
already|adv|已经
also|adv|也
always|adv|总是
am|v|是
among|prep|在之中
and|conj|和
angry|adj|生气的
animal|n|动物
another|det|另一个
answer|n|答案
any|det|任何
apple|n|苹果
are|v|是
arm|n|手臂
around|prep|周围
arrive|v|到达
art|n|艺术
as|conj|作为
ask|v|问
at|prep|在
away|adv|离开
baby|n|婴儿
back|n|背部
bad|adj|坏的
bag|n|包
ball|n|球
bank|n|银行
be|v|是
beautiful|adj|美丽的
because|conj|因为
become|v|成为
bed|n|床
before|prep|在之前
begin|v|开始
behind|prep|在后面
believe|v|相信
best|adj|最好的
better|adj|更好的
between|prep|在之间
big|adj|大的
bird|n|鸟
black|adj|黑色的
blue|adj|蓝色的
boat|n|船
body|n|身体
book|n|书
both|det|两者都
box|n|盒子
boy|n|男孩
bread|n|面包
break|v|打破
bring|v|带来
brother|n|兄弟
build|v|建造
busy|adj|忙的
but|conj|但是
buy|v|买
by|prep|通过
call|v|打电话
can|v|能
car|n|汽车
care|n|关心
carry|v|携带
cat|n|猫
change|v|改变
cheap|adj|便宜的
child|n|孩子
children|n|孩子们
city|n|城市
class|n|班级
clean|adj|干净的
clear|adj|清楚的
close|v|关闭
cold|adj|冷的
color|n|颜色
come|v|来
common|adj|常见的
computer|n|电脑
country|n|国家
course|n|课程
cup|n|杯子
cut|v|切
dark|adj|黑暗的
daughter|n|女儿
day|n|天
dear|adj|亲爱的
decide|v|决定
deep|adj|深的
die|v|死
different|adj|不同的
difficult|adj|困难的
dinner|n|晚餐
do|v|做
doctor|n|医生
dog|n|狗
door|n|门
down|adv|向下
draw|v|画
dream|n|梦
drink|v|喝
drive|v|驾驶
during|prep|在期间
each|det|每个
ear|n|耳朵
early|adj|早的
earth|n|地球
easy|adj|容易的
eat|v|吃
egg|n|鸡蛋
end|n|结束
enough|adj|足够的
evening|n|晚上
ever|adv|曾经
every|det|每一个
example|n|例子
eye|n|眼睛
face|n|脸
fact|n|事实
fall|v|落下
family|n|家庭
far|adj|远的
fast|adj|快的
father|n|父亲
feel|v|感觉
few|det|很少的
field|n|田野
find|v|找到
fine|adj|好的
finish|v|完成
fire|n|火
first|adj|第一的
fish|n|鱼
floor|n|地板
flower|n|花
fly|v|飞
follow|v|跟随
food|n|食物
foot|n|脚
for|prep|为了
forget|v|忘记
free|adj|自由的
friend|n|朋友
from|prep|从
front|n|前面
fruit|n|水果
full|adj|满的
game|n|游戏
garden|n|花园
get|v|得到
girl|n|女孩
give|v|给
glad|adj|高兴的
go|v|去
good|adj|好的
great|adj|伟大的
green|adj|绿色的
ground|n|地面
group|n|组
grow|v|生长
hair|n|头发
half|n|一半
hand|n|手
happy|adj|快乐的
hard|adj|困难的
have|v|有
he|pron|他
head|n|头
hear|v|听见
heart|n|心
heavy|adj|重的
hello|int|你好
help|v|帮助
her|pron|她
here|adv|这里
high|adj|高的
hill|n|小山
him|pron|他
his|pron|他的
history|n|历史
hold|v|拿着
home|n|家
hope|v|希望
horse|n|马
hospital|n|医院
hot|adj|热的
hour|n|小时
house|n|房子
how|adv|怎样
hundred|num|一百
hungry|adj|饥饿的
i|pron|我
idea|n|主意
if|conj|如果
important|adj|重要的
in|prep|在里面
is|v|是
it|pron|它
job|n|工作
join|v|加入
just|adv|刚刚
keep|v|保持
key|n|钥匙
kind|adj|友好的
king|n|国王
kitchen|n|厨房
know|v|知道
lake|n|湖
land|n|土地
language|n|语言
large|adj|大的
last|adj|最后的
late|adj|迟的
laugh|v|笑
learn|v|学习
leave|v|离开
left|adj|左边的
leg|n|腿
lesson|n|课
let|v|让
letter|n|信
life|n|生活
light|n|光
like|v|喜欢
line|n|线
listen|v|听
little|adj|小的
live|v|居住
long|adj|长的
look|v|看
lose|v|失去
love|v|爱
low|adj|低的
make|v|制作
man|n|男人
many|det|许多
map|n|地图
market|n|市场
may|v|可以
me|pron|我
meet|v|遇见
milk|n|牛奶
minute|n|分钟
miss|v|想念
money|n|钱
month|n|月
moon|n|月亮
more|det|更多
morning|n|早晨
most|det|最多
mother|n|母亲
mountain|n|山
mouth|n|嘴
move|v|移动
much|det|很多
music|n|音乐
must|v|必须
my|pron|我的
name|n|名字
near|prep|在附近
need|v|需要
never|adv|从不
new|adj|新的
news|n|新闻
next|adj|下一个
nice|adj|好的
night|n|夜晚
no|det|没有
not|adv|不
nothing|pron|没有什么
now|adv|现在
number|n|数字
of|prep|的
off|adv|离开
office|n|办公室
often|adv|经常
old|adj|老的
on|prep|在上面
once|adv|一次
one|num|一
only|adv|只
open|v|打开
or|conj|或者
other|adj|其他的
our|pron|我们的
out|adv|出去
over|prep|在上方
own|adj|自己的
page|n|页
paper|n|纸
parent|n|父母
park|n|公园
part|n|部分
party|n|聚会
pay|v|付款
pen|n|钢笔
people|n|人们
person|n|人
picture|n|图片
place|n|地方
plan|n|计划
play|v|玩
please|adv|请
poor|adj|贫穷的
power|n|力量
question|n|问题
quick|adj|快的
quiet|adj|安静的
rain|n|雨
read|v|读
ready|adj|准备好的
real|adj|真实的
red|adj|红色的
remember|v|记得
rest|v|休息
rich|adj|富有的
right|adj|正确的
river|n|河
road|n|路
room|n|房间
run|v|跑
sad|adj|悲伤的
safe|adj|安全的
same|adj|相同的
say|v|说
school|n|学校
sea|n|海
see|v|看见
sell|v|卖
send|v|发送
sentence|n|句子
she|pron|她
ship|n|船
shop|n|商店
short|adj|短的
show|v|展示
sick|adj|生病的
side|n|边
simple|adj|简单的
sing|v|唱歌
sister|n|姐妹
sit|v|坐
sky|n|天空
sleep|v|睡觉
slow|adj|慢的
small|adj|小的
snow|n|雪
so|adv|所以
some|det|一些
son|n|儿子
song|n|歌曲
soon|adv|很快
sorry|adj|抱歉的
speak|v|说话
spring|n|春天
stand|v|站
star|n|星星
start|v|开始
stay|v|停留
stop|v|停止
story|n|故事
street|n|街道
strong|adj|强壮的
student|n|学生
study|v|学习
summer|n|夏天
sun|n|太阳
sure|adj|确定的
swim|v|游泳
table|n|桌子
take|v|拿
talk|v|谈话
tall|adj|高的
tea|n|茶
teach|v|教
teacher|n|老师
tell|v|告诉
thank|v|感谢
that|pron|那个
the|art|这
their|pron|他们的
them|pron|他们
then|adv|然后
there|adv|那里
these|pron|这些
they|pron|他们
thing|n|东西
think|v|想
this|pron|这个
those|pron|那些
time|n|时间
tired|adj|累的
to|prep|到
today|n|今天
together|adv|一起
tomorrow|n|明天
too|adv|也
town|n|城镇
train|n|火车
travel|v|旅行
tree|n|树
true|adj|真的
try|v|尝试
turn|v|转
under|prep|在下面
understand|v|理解
up|adv|向上
us|pron|我们
use|v|使用
very|adv|非常
visit|v|参观
voice|n|声音
wait|v|等待
walk|v|走
want|v|想要
warm|adj|温暖的
wash|v|洗
watch|v|观看
water|n|水
way|n|方法
we|pron|我们
weather|n|天气
week|n|星期
welcome|v|欢迎
well|adv|好
what|pron|什么
when|adv|什么时候
where|adv|哪里
which|pron|哪一个
white|adj|白色的
who|pron|谁
why|adv|为什么
wind|n|风
window|n|窗户
winter|n|冬天
with|prep|和
woman|n|女人
word|n|单词
work|v|工作
world|n|世界
write|v|写
year|n|年
yellow|adj|黄色的
yes|adv|是的
yesterday|n|昨天
you|pron|你
young|adj|年轻的
your|pron|你的
"""

    /** English word (lower case) to its entry. */
    val english: Map<String, WordEntry> by lazy {
        TABLE.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.map { row ->
            val (word, wordClass, gloss) = row.split('|')
            WordEntry(word, wordClass, gloss)
        }.associateBy { it.word }
    }

    /** Chinese gloss to the first English entry that has it. */
    val chinese: Map<String, WordEntry> by lazy {
        val map = LinkedHashMap<String, WordEntry>()
        english.values.forEach { map.putIfAbsent(it.gloss, it) }
        map
    }

    /** The longest gloss, in characters: the window Chinese text is matched with. */
    val longestGloss: Int by lazy { chinese.keys.maxOf { it.length } }

    /**
     * The entry of an English word: the word itself, else its stem with a common ending taken off
     * (books, watched, running, happier, tries), else null.
     */
    fun lookupEnglish(word: String): WordEntry? {
        val w = word.lowercase()
        english[w]?.let { return it }
        for (stem in stems(w)) {
            english[stem]?.let { return it }
        }
        return null
    }

    private fun stems(w: String): List<String> {
        val out = ArrayList<String>()
        fun undouble(s: String) = if (s.length > 2 && s[s.length - 1] == s[s.length - 2]) s.dropLast(1) else s
        if (w.endsWith("ies") && w.length > 4) out += w.dropLast(3) + "y"
        if (w.endsWith("es") && w.length > 3) out += w.dropLast(2)
        if (w.endsWith("s") && w.length > 2) out += w.dropLast(1)
        if (w.endsWith("ied") && w.length > 4) out += w.dropLast(3) + "y"
        if (w.endsWith("ed") && w.length > 3) {
            out += w.dropLast(2); out += w.dropLast(1); out += undouble(w.dropLast(2))
        }
        if (w.endsWith("ing") && w.length > 4) {
            out += w.dropLast(3); out += w.dropLast(3) + "e"; out += undouble(w.dropLast(3))
        }
        if (w.endsWith("ier") && w.length > 4) out += w.dropLast(3) + "y"
        if (w.endsWith("er") && w.length > 3) { out += w.dropLast(2); out += undouble(w.dropLast(2)) }
        if (w.endsWith("est") && w.length > 4) { out += w.dropLast(3); out += undouble(w.dropLast(3)) }
        if (w.endsWith("ly") && w.length > 3) out += w.dropLast(2)
        if (w.endsWith("'s")) out += w.dropLast(2)
        return out
    }
}
