package tsou.lib.base;

/** 数据实体基类 */
public class TsouBean {
}
