/*
 * Stores one file path as a record that LitePal can persist and Java can serialize.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class RecodModel extends LitePalSupport implements Serializable {
    public String path;
}
