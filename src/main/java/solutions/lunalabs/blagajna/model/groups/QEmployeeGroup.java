/*
 * Querydsl path model for EmployeeGroup. Scalar columns are created by property name, and the
 * BaseModel columns come from a QBaseModel on the same path. The userManagers association is a
 * list path whose QUser element paths are made with DIRECT2 inits. Because of that, the
 * constructors pass no PathInits of their own.
 */
package solutions.lunalabs.blagajna.model.groups;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.base.User;

/**
 * Default alias "employeeGroup". Self-joins need a separate instance created with another alias.
 */
public class QEmployeeGroup extends EntityPathBase<EmployeeGroup> {

  private static final long serialVersionUID = -1399435290L;

  public static final QEmployeeGroup employeeGroup = new QEmployeeGroup("employeeGroup");

  public final QBaseModel _super = new QBaseModel(this);

  public final BooleanPath active = createBoolean("active");

  public final BooleanPath allowEditStartEndTime = createBoolean("allowEditStartEndTime");

  public final NumberPath<Integer> count = createNumber("count", Integer.class);

  // inherited
  public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

  public final StringPath description = createString("description");

  // inherited
  public final ComparablePath<UUID> guid = _super.guid;

  public final StringPath name = createString("name");

  public final NumberPath<Integer> roundStartToMinutes =
      createNumber("roundStartToMinutes", Integer.class);

  public final NumberPath<Integer> roundStopToMinutes =
      createNumber("roundStopToMinutes", Integer.class);

  // inherited
  public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

  /**
   * Maps the join-table collection. Elements reached through it get QUser paths initialized two
   * levels deep, as DIRECT2 specifies.
   */
  public final ListPath<User, QUser> userManagers =
      this.<User, QUser>createList("userManagers", User.class, QUser.class, PathInits.DIRECT2);

  // inherited
  public final NumberPath<Integer> version = _super.version;

  /**
   * Builds a root path for the given alias string. The alias is what appears in the generated
   * query.
   */
  public QEmployeeGroup(String variable) {
    super(EmployeeGroup.class, PathMetadataFactory.forVariable(variable));
  }

  /**
   * Reuses the given path's type and metadata, so this model can sit on top of a subtype or a
   * nested path.
   */
  public QEmployeeGroup(Path<? extends EmployeeGroup> path) {
    super(path.getType(), path.getMetadata());
  }

  public QEmployeeGroup(PathMetadata metadata) {
    // Used when this model is reached from another path's metadata.
    super(EmployeeGroup.class, metadata);
  }
}
