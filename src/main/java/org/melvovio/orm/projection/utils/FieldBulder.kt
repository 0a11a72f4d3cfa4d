package org.melvovio.orm.projection.utils
