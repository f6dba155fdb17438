/*
 * Describes the AssetCell entity as a typed QueryDSL path so queries can name its columns and its
 * asset link with compile-time checked expressions. The static assetCell serves as the usual root,
 * and every constructor funnels into the three-argument one. The audit and identity paths come
 * from a QBaseModel view built over this same path, so they resolve to the same alias.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells.entities;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QAssetCell extends EntityPathBase<AssetCell> {

    private static final long serialVersionUID = 1935721390L;

    /**
     * DIRECT2 lets a root path create its references two levels deep, so assetCell.asset is built
     * along with one further level below it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAssetCell assetCell = new QAssetCell("assetCell");

    public final QBaseModel _super = new QBaseModel(this);

    public final solutions.lunalabs.blagajna.model.assets.QAsset asset;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAssetCell(String variable) {
        this(AssetCell.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAssetCell(Path<? extends AssetCell> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAssetCell(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAssetCell(PathMetadata metadata, PathInits inits) {
        this(AssetCell.class, metadata, inits);
    }

    public QAssetCell(Class<? extends AssetCell> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the init settings do not reach asset, the field stays null and navigating through
        // it throws a NullPointerException.
        this.asset = inits.isInitialized("asset") ? new solutions.lunalabs.blagajna.model.assets.QAsset(forProperty("asset"), inits.get("asset")) : null;
    }

}
