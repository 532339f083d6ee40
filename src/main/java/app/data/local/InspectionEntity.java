/*
 * Room row for InspectionTable, keyed by save name and read back in ascending position. It also
 * carries two ignored fields that exist only in memory.
 */
package app.data.local;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "InspectionTable")
public class InspectionEntity {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "SaveName")
    public String saveName;

    @ColumnInfo(name = "ViewName")
    public String viewName;

    @ColumnInfo(name = "BackgroundImage")
    public Integer backgroundImage;

    @ColumnInfo(name = "Position")
    public int position;

    @ColumnInfo(name = "ID")
    public Integer id;

    @ColumnInfo(name = "ImageUrl")
    public String imageUrl;

    /**
     * imageUrl is not a parameter, so it stays null until it is assigned. When Room reads a row,
     * it fills imageUrl from the column after calling this constructor.
     */
    public InspectionEntity(String saveName, String viewName, Integer backgroundImage, int position, Integer id) {
        this.saveName = saveName;
        this.viewName = viewName;
        this.backgroundImage = backgroundImage;
        this.position = position;
        this.id = id;
    }

    /**
     * Ignored fields are not stored, so tempPath and tempValue are null on any entity loaded from
     * the table.
     */
    @Ignore
    public String tempPath;
    @Ignore
    public String tempValue;

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }
}
