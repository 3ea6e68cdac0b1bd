package tsou.lib.base;

import java.io.Serializable;

/** 数据实体基类 */
public class TsouBean implements Serializable {
}
