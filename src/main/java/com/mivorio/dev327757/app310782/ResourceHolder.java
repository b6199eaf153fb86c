package com.mivorio.dev327757.app310782;

public final class ResourceHolder {
}
