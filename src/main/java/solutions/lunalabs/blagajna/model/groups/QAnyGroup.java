/*
 * Querydsl path model for AnyGroup. Its own columns are created from their property names, and the
 * BaseModel columns are shared through a QBaseModel built on the same path. AnyGroup has no entity
 * associations, so the constructors pass no PathInits. Each constructor only sets the type and the
 * path metadata.
 */
package solutions.lunalabs.blagajna.model.groups;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/** QAnyGroup is a Querydsl query type for AnyGroup */
public class QAnyGroup extends EntityPathBase<AnyGroup> {

  private static final long serialVersionUID = 1685624670L;

  /**
   * Default instance with alias "anyGroup". Joins that use AnyGroup twice need a second instance
   * with another alias.
   */
  public static final QAnyGroup anyGroup = new QAnyGroup("anyGroup");

  /**
   * Built with this instance as its parent, so the inherited paths below point at this alias's
   * columns.
   */
  public final QBaseModel _super = new QBaseModel(this);

  public final BooleanPath active = createBoolean("active");

  // inherited
  public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

  public final StringPath description = createString("description");

  // inherited
  public final ComparablePath<UUID> guid = _super.guid;

  /**
   * Typed as Integer to match the primitive int field, which Querydsl boxes.
   */
  public final NumberPath<Integer> itemCount = createNumber("itemCount", Integer.class);

  public final StringPath name = createString("name");

  // inherited
  public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

  // inherited
  public final NumberPath<Integer> version = _super.version;

  public QAnyGroup(String variable) {
    super(AnyGroup.class, PathMetadataFactory.forVariable(variable));
  }

  /**
   * Keeps the given path's runtime type and metadata, so it can wrap a subtype path or a path
   * reached by navigation.
   */
  public QAnyGroup(Path<? extends AnyGroup> path) {
    super(path.getType(), path.getMetadata());
  }

  public QAnyGroup(PathMetadata metadata) {
    super(AnyGroup.class, metadata);
  }
}
